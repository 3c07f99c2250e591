/*
 * Reacts only to the app moving to the background: it clears Glide's in-memory image cache, then
 * ends the process when a stored preference holds 12.
 */
package com.ixdarix.knowchat.activity;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.SharedPrefs;

class AppCacheClearCallback implements AppForegroundObserver.ForegroundListener {

    final MyApplication application;

    AppCacheClearCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onEnterForeground() {

    }

    @Override
    public void onEnterBackground() {
        Glide.get(application.getApplicationContext()).clearMemory();
        // Any other stored value leaves the process running after the cache clear.
        int cacheClearKey = SharedPrefs.getInt(MyApplication.instance, ConfigKeys.SOPHIX_RESULT);
        if (cacheClearKey == 12) {
            System.exit(0);
        }
    }

}
