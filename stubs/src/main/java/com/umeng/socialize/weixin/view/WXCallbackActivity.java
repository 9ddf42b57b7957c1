/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), a WeChat sign-in service no registry
 * serves: the screen WeChat returns to after a sign-in. With no WeChat app here there is nothing to
 * hand on, so it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
