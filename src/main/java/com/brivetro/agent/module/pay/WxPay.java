/*
 * Starts a WeChat payment by creating the API object, registering the app id and then sending the
 * caller's prepared request; no outcome is returned to the caller.
 */
package com.brivetro.agent.module.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPay {
    public static void pay(Context context, PayReq payInfo){
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", false);
        wxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        wxapi.sendReq(payInfo);
    }
}
