package com.igexin.push.config;

import android.content.Context;

import com.igexin.base.util.log.Logger;

/** Start-up checks of the SDK's environment. */
final class SecurityChecker {
    private static boolean initialized;

    private SecurityChecker() {
    }

    static void init() {
        initialized = true;
    }

    static void prepare(Context context) {
        if (context == null) {
            Logger.log("SecurityChecker|no app context");
        }
    }

    /** Logs whether the app is debuggable. */
    static void check(Context context) {
        if (context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Logger.log("SecurityChecker|debuggable app");
        }
    }
}
