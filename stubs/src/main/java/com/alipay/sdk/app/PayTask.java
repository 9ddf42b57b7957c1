/*
 * Billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask). No payment is made:
 * every payV2 answers unpaid, as a user who cancels the payment screen ("6001").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers the keys "resultStatus", "result" and "memo"; resultStatus is never "9000" (paid).
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
