package com.brivetro.agent;

import android.app.Application;

/**
 * The app's Application; keeps itself as the process-wide Context that Api, the uploaders,
 * AccountUtil callers and Download read their preferences through.
 */
public class WrhApplication extends Application {

    private static WrhApplication instance;

    /**
     * Set in onCreate, before any activity or receiver runs.
     */
    public static WrhApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
