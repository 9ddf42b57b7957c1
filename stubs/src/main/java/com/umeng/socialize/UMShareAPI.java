/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), a WeChat sign-in service no registry
 * serves. Plain stand-in: there is no WeChat to ask, so it signs in one local identity, whose openid
 * is made once ("wx-" and a random UUID) and kept. Authorisation lasts until deleteOauth. State in
 * the "umeng.xml" preferences; every answer comes on the main thread, onStart first.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final String PREFERENCE_NAME = "umeng.xml";
    private static final String PREF_OPENID = "openid";
    private static final String PREF_AUTHORIZED = "authorized_";
    /** The name the local identity shows. */
    private static final String SCREEN_NAME = "微信用户";

    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** A handle on the state kept for this app. */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context.getApplicationContext());
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return preferences.getBoolean(PREF_AUTHORIZED + platform.name(), false);
    }

    /** Authorises; onComplete gets the identity's "openid". */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        setAuthorized(platform, true);
        Map<String, String> data = new HashMap<>();
        data.put("openid", getOpenid());
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, data, listener);
    }

    /** Authorises when needed; onComplete gets "openid" and "screen_name". */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        setAuthorized(platform, true);
        Map<String, String> data = new HashMap<>();
        data.put("openid", getOpenid());
        data.put("screen_name", SCREEN_NAME);
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, data, listener);
    }

    /** Ends the authorisation; onComplete gets no data. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        setAuthorized(platform, false);
        answer(platform, UMAuthListener.ACTION_DELETE, null, listener);
    }

    private void setAuthorized(SHARE_MEDIA platform, boolean authorized) {
        preferences.edit().putBoolean(PREF_AUTHORIZED + platform.name(), authorized).apply();
    }

    private String getOpenid() {
        String openid = preferences.getString(PREF_OPENID, null);
        if (openid == null) {
            openid = "wx-" + UUID.randomUUID();
            preferences.edit().putString(PREF_OPENID, openid).apply();
        }
        return openid;
    }

    private void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                        final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
