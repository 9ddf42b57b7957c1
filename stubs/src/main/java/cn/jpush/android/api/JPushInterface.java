/*
 * Stand-in for the JPush push service SDK (cn.jpush.android.api), which no registry serves. There
 * is no push server here: the alias this device is known by is kept locally, and the intent names
 * that a notification tap delivers are the service's.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

public class JPushInterface {

    /** Broadcast when the user opens a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The notification's extra fields, a JSON string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFERENCE_NAME = "jpush.xml";
    private static final String PREF_ALIAS = "alias";

    /**
     * Keeps alias ("" clears it) in the "jpush.xml" preferences and answers callback on the main
     * thread with code 0 and the alias.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final String value = alias == null ? "" : alias;
        context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().putString(PREF_ALIAS, value).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, value, Collections.<String>emptySet());
                }
            });
        }
    }
}
