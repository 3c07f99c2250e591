/*
 * Writes log lines under one fixed tag. info always reaches android.util.Log. verbose, debug, warn
 * and error are dropped unless PatchPrefs.isDebug() returns true. getStackTrace turns a throwable
 * and each cause beneath it into one string, and errorStack and warnStack pass that string to
 * error and warn. Those two build the string only in debug mode, so a trace is never assembled
 * just to be discarded.
 */
package com.tortador.sophix_check_lib.core;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.prefs.PatchPrefs;

public class SophixLog {

    public static final String TAG = "sophix_check-SDK";

    /**
     * Unlike the other levels, info does not check PatchPrefs.isDebug() and logs in every build.
     */
    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static String getStackTrace(Throwable t) {
        StringWriter disp = new StringWriter();
        PrintWriter ps = new PrintWriter(disp);
        Throwable t1 = t;
        // Each pass prints one throwable's trace and then steps to its cause; a null argument
        // skips the loop and yields an empty string.
        while (t1 != null) {
            t1.printStackTrace(ps);
            t1 = t1.getCause();
        }
        String str = disp.toString();
        // Closing the PrintWriter after reading does not change the string already taken from the
        // StringWriter.
        ps.close();
        return str;
    }

    public static void verbose(String message) {
        // The local TAG holds the same text as the class constant, so all levels log under one
        // tag.
        String TAG = "sophix_check-SDK";
        if (PatchPrefs.isDebug()) {
            Log.v(TAG, message);
        }
    }

    public static void error(String message) {
        String TAG = "sophix_check-SDK";
        if (PatchPrefs.isDebug()) {
            Log.e(TAG, message);
        }
    }

    public static void debug(String message) {
        String TAG = "sophix_check-SDK";
        if (PatchPrefs.isDebug()) {
            Log.d(TAG, message);
        }
    }

    public static void warn(String message) {

        String TAG = "sophix_check-SDK";
        if (PatchPrefs.isDebug()) {
            Log.w(TAG, message);
        }


    }

    public static void errorStack(Throwable e) {
        if (PatchPrefs.isDebug()) {
            // error checks the debug flag again, so the trace is logged only while debug stays on.
            error(getStackTrace(e));
        }
    }

    public static void warnStack(Throwable e) {
        if (PatchPrefs.isDebug()) {
            warn(getStackTrace(e));
        }
    }
}
