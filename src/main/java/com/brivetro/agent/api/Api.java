/*
 * Picks the base host for API and image requests once, when the class is loaded: a saved URL
 * replaces the built-in host only when the saved enable flag is true.
 */
package com.brivetro.agent.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivetro.agent.WrhApplication;

/**
 * The type Api.
 */
public class Api {
    /**
     * The constant HOST.
     */
    private static final String HOST = "http://203.0.113.10:9000";
    /**
     * The constant API_PREFIX.
     */
    private static final String API_PREFIX = "/WRHAgent/";
    /**
     * The constant IMAGE_HOST.
     */
    public static String IMAGE_HOST = HOST;
    /**
     * The constant DOWNLOAD_URL.
     */
    public static final String DOWNLOAD_URL = "";
    /**
     * The constant API_HOST.
     */
    public static String API_HOST = HOST;

    static {
        SharedPreferences sp = WrhApplication.getInstance().getSharedPreferences("url.xml", Context.MODE_PRIVATE);
        String url = sp.getString("url", "");
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        boolean enable = sp.getBoolean("enable", false);
        if (enable) {
            Api.API_HOST = url;
            Api.IMAGE_HOST = url.substring(0, url.length() - 1);
        } else {
            Api.API_HOST = HOST;
        }
    }
}
