// Stand-in for the Meiqia customer-service SDK (not served): its log helper.
package com.meiqia.core.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void error(String message) {
        Log.e("meiqia", String.valueOf(message));
    }
}
