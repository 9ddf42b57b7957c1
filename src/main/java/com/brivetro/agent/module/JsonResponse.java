package com.brivetro.agent.module;

/**
 * Common envelope of every backend reply: "code" (1 is success) and "message". The typed
 * responses extend it with their "data".
 */
public class JsonResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
