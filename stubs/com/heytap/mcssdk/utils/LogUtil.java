// Stand-in for the OPPO/Heytap push SDK (push service, not served): the SDK's log helper.
package com.heytap.mcssdk.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    /** Logs an error message. */
    public static void e(String message) {
        Log.e("mcssdk", String.valueOf(message));
    }
}
