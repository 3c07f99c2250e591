/*
 * Receives Sophix patch-load results: it saves the result code to shared preferences under
 * SOPHIX_RESULT and logs the two codes named in the comments below.
 */
package com.ixdarix.knowchat.app;

import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.SharedPrefs;

class SophixLoadStatusListener implements PatchLoadStatusListener {
    final SophixStubApplication application;

    SophixLoadStatusListener(SophixStubApplication application) {
        this.application = application;
    }

    @Override
    public void onLoad(int mode, int code, String info, int patchVersion) {
        // Every code except 6 overwrites the stored value, so a 6 leaves the previous result in
        // place.
        if (code != 6) {
            SharedPrefs.putInt(application.instance, ConfigKeys.SOPHIX_RESULT, code);
        }
        // 补丁加载回调通知
        if (code == 1) {
            // 表明补丁加载成功
            Log.i("Sophix", "sophix load patch success!");
        } else if (code == 12) {
            // 表明新补丁生效需要重启
            Log.i("Sophix", "sophix preload patch success. restart app to make effect.");
        }
    }
}
