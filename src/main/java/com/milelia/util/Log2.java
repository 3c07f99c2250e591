package com.milelia.util;

import android.util.Log;

/** The recorder's log, written only while enabled. */
public final class Log2 {
    public static boolean enabled;

    private Log2() {
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
