/*
 * Opens an app screen when the user taps a JPush notification. The notification's extra data is
 * parsed as JSON, and its "action" value picks the target. property.WITHDRAW opens the assets
 * wallet with type 3. property.CHECKOUT opens the same wallet with type 2. Any other action
 * returns to the main screen. Broadcasts other than "notification opened", and payloads that are
 * empty or not JSON, open nothing.
 */
package com.brivetro.agent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.brivetro.agent.module.index.ui.AssetsWalletActivity;
import com.brivetro.agent.module.index.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only the opened-notification action is handled; any other broadcast delivered to this
        // receiver returns without doing anything.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            processNotification(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
        }
    }

    private void processNotification(Context context, String message) {
        // parseExtra gives null for an empty or unparsable payload, and then no screen is started
        // at all.
        JSONObject jParams = parseExtra(message);
        if (jParams != null) {
            String action = jParams.optString("action");
            String recordId = jParams.optString("id");
            String extra = jParams.optString("extra");
            if("property.WITHDRAW".equals(action)) { //提现审核
                Intent openIntent = new Intent(context, AssetsWalletActivity.class);
                openIntent.putExtra(AssetsWalletActivity.EXTRA_TYPE, 3);
                startActivity(context, openIntent);
            } else if("property.CHECKOUT".equals(action)) {
                Intent openIntent = new Intent(context, AssetsWalletActivity.class);
                openIntent.putExtra(AssetsWalletActivity.EXTRA_TYPE, 2);
                startActivity(context, openIntent);
            } else {
                // A missing action reaches this branch too, because optString returns an empty
                // string that matches neither case; SINGLE_TOP reuses a main screen already on top
                // instead of creating another.
                Intent startIntent = new Intent(context, MainActivity.class);
                // 从广播中启动Activity需要NEW_TASK
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(startIntent);
            }
        }
    }

    /**
     * Returns null for empty input or malformed JSON; a parse error is only printed, never
     * rethrown.
     */
    private static JSONObject parseExtra(String message) {
        JSONObject json = null;
        if (!TextUtils.isEmpty(message)) {
            try {
                json = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Used for both wallet targets: CLEAR_TOP removes activities above an existing wallet
     * instance, but unlike the main-screen branch no SINGLE_TOP is added.
     */
    private void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
