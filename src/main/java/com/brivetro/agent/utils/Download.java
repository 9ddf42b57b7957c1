/*
 * Stores a single long under "last_id" in the application's private "download.xml" preferences;
 * getLastId returns -1 until saveLastId runs, and apply writes asynchronously.
 */
package com.brivetro.agent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivetro.agent.WrhApplication;

/**
 * 下载的SharedPreferences
 */

public class Download {
    public static void saveLastId(long id) {
        SharedPreferences sp = getSharedPreferences();
        sp.edit().putLong("last_id", id).apply();
    }

    public static long getLastId() {
        return getSharedPreferences().getLong("last_id", -1);
    }

    private static SharedPreferences getSharedPreferences() {
        return WrhApplication.getInstance().getSharedPreferences("download.xml", Context.MODE_PRIVATE);
    }
}
