/*
 * Static holder for OpenInstall results. initSdk sets up the SDK with the application instance,
 * and the two fetch methods request install and wake-up data, which InstallCallback and
 * WakeUpCallback write into the public fields. Both fetches do nothing unless
 * PrefsCache.isNFlagOn() is true, and the fields stay empty strings until a callback fills them.
 */
package com.ixdarix.knowchat.activity.welcome;

import android.app.Activity;

import com.fm.openinstall.OpenInstall;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.PrefsCache;

public class OpenInstallHelper {

    public static String installId = "";
    public static String installAnchorId = "";
    public static String extraData = "";

    public static String wakeUpId = "";
    public static String wakeUpAnchorId = "";

    public static void initSdk() {
        OpenInstall.init(MyApplication.getInstance());
    }

    public static void fetchInstallData() {
        if(!PrefsCache.isNFlagOn()) {
            return;
        }

        //通过OpenInstall获取安装渠道参数。
        OpenInstall.getInstall(new InstallCallback());
    }

    public static void fetchWakeUpData(Activity activity) {
        if(!PrefsCache.isNFlagOn()) {
            return;
        }

        //通过OpenInstall获取唤醒渠道参数。
        OpenInstall.getWakeUp(activity.getIntent(), new WakeUpCallback());
    }

}
