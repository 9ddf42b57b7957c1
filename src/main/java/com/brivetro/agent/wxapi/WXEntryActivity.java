/*
 * Exposes the Umeng WeChat callback activity in this package without adding any behavior.
 */
package com.brivetro.agent.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
