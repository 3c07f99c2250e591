/*
 * Application stub that starts Sophix hot patching before the app's own application class runs.
 * attachBaseContext installs MultiDex, stores itself in instance, and then configures
 * SophixManager with the app version and a SophixLoadStatusListener. The nested class names
 * MyApplication through @SophixEntry.
 */
package com.ixdarix.knowchat.app;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.ixdarix.knowchat.activity.MyApplication;

public class SophixStubApplication extends SophixApplication
{
    public SophixStubApplication instance;
    private final String tag = "Sophix";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

        // Set before initSophix because the listener created there writes preferences through this
        // field.
        instance = this;

        initSophix();
    }

    private void initSophix() {
        String appVersion = "";
        // If the package lookup fails, the version falls back to an empty string and start-up
        // continues.
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (final Exception e) {
            appVersion = "";
        }

        final String appKey = "YOUR_SOPHIX_APP_KEY";
        final String appSecret = "YOUR_SOPHIX_APP_SECRET";
        final String rsaSecret = "YOUR_SOPHIX_RSA_SECRET";
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(appKey, appSecret, rsaSecret)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new SophixLoadStatusListener(this))
                .initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @SophixEntry(MyApplication.class)
    @Keep
    static class RealApplicationStub {}
}
