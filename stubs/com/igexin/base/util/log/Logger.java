// Stand-in for the Getui push SDK (com.igexin, not served): the log helper of the in-tree SDK copy.
package com.igexin.base.util.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "GetuiSdk";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
