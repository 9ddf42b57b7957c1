package com.brivetro.agent.module.pay;

import java.util.Map;

/**
 * Result of PayTask.payV2, read from its map ("resultStatus", "result", "memo").
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    /**
     * "9000" is a completed payment; anything else, or null for no result, is not.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
