/*
 * Wraps a reply whose data field is one string, read and written through getVericode and
 * setVericode.
 */
package com.brivetro.agent.module.auth.bean;

import com.brivetro.agent.module.JsonResponse;

public class VericodeResponse extends JsonResponse {

    private String data;

    public String getVericode() {
        return data;
    }

    public void setVericode(String data) {
        this.data = data;
    }
}
