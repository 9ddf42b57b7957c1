/*
 * Holds app-wide string constants as public static finals, read through the class without an
 * instance.
 */
package com.brivetro.agent.constant;

public class Constants {
    public static final String WXMCHID = "YOUR_WX_MCH_ID";
    public static final String WXAPIKEY = "YOUR_WX_API_KEY";
    public static final String WXAPPID = "YOUR_WX_APP_ID";


    public static final String WX_RESULT = "WX_PAY";
}
