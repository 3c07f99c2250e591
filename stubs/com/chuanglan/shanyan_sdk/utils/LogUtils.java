// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a utility of the in-tree SDK copy (debug log).
package com.chuanglan.shanyan_sdk.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static void log(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void logInfo(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void logStatus(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void logError(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }
}
