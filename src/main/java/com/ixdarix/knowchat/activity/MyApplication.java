package com.ixdarix.knowchat.activity;

import android.app.Application;
import android.content.Context;

import com.ixdarix.knowchat.utils.RegionUtils;

/**
 * The app's Application, started by SophixStubApplication once its patch setup is done. It keeps
 * the instance that the rest of the app takes its context from, and watches foreground and
 * background. The SDKs are set up later by AppSdkInitializer.initAll, after the user's consent.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Activities report to the process's Application, which is the Sophix stub when this one
        // is started through it; that is where the foreground observer must listen.
        Context appContext = getApplicationContext();
        Application host = appContext instanceof Application ? (Application) appContext : this;
        host.registerActivityLifecycleCallbacks(AppForegroundObserver.getInstance());
        AppForegroundObserver.getInstance().registerListener(new AppCacheClearCallback(this), true);
        // The provinces and cities that the profile, the hall's city tab and the cards read.
        RegionUtils.loadProvinces(this);
    }
}
