package com.huawei.deviceid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Pair;

/** Reads the raw device values that the id providers cache in the device store. */
final class LoadingDialog {
    private LoadingDialog() {
    }

    static String getImei(Context context) {
        return "";
    }

    static String getSerial(Context context) {
        return Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
    }

    static String getToken() {
        return "";
    }

    static String getUdid() {
        return "";
    }

    static Pair<String, String> getIdPair(Context context) {
        String androidId = context == null ? null
            : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new Pair<>(androidId == null ? "" : androidId, "");
    }
}
