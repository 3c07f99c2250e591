package com.milelia.util;

import android.util.Log;

/** The recorder's log, written only while enabled. */
public final class RecorderLog {
    public static boolean enabled;

    private RecorderLog() {
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
