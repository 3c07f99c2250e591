package com.igexin.push.util;

import android.provider.Settings;

import com.igexin.push.core.PushConstants;

import java.io.File;
import java.util.UUID;

/** The SDK's device id (cid), made from the device and kept until reset, and its extension files. */
public class DeviceInfo {
    private static String cachedId;

    public static synchronized String getCachedId() {
        return cachedId;
    }

    /** The device id, made on first use from the Android id and package. */
    public static synchronized String getDeviceId() {
        if (cachedId == null) {
            refresh();
        }
        return cachedId;
    }

    public static synchronized void refresh() {
        if (PushConstants.appContext == null) {
            return;
        }
        String androidId = Settings.Secure.getString(PushConstants.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "/" + PushConstants.appContext.getPackageName();
        cachedId = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    public static synchronized void reset() {
        cachedId = null;
        refresh();
    }

    /** True when the extension file exists. */
    public static boolean isValid(String path) {
        return new File(path).exists();
    }

    public static void remove(String path) {
        new File(path).delete();
    }
}
