/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), a WeChat sign-in service no registry
 * serves: the platforms one can sign in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
