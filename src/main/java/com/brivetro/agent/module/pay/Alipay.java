/*
 * Runs an Alipay payment for a prepared order string and reports success as a boolean. payV2 is
 * synchronous, so the call blocks until the Alipay flow returns, and only result status 9000
 * counts as success.
 */
package com.brivetro.agent.module.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class Alipay {
    public static boolean pay(Activity context, String orderInfo){
        PayTask alipay = new PayTask(context);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResultStatus();
        if (TextUtils.equals(resultInfo, "9000")) {
            return true;
        } else {
            return false;
        }
    }
}
