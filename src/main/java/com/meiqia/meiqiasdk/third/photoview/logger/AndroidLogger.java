/*
 * Forwards each Logger call to the android.util.Log method of the same priority: verbose to Log.v,
 * debug to Log.d, info to Log.i, warn to Log.w and error to Log.e. The tag, the message and any
 * throwable are passed on unchanged. The int returned is whatever Log returns. The Throwable
 * variants use the three-argument Log overloads, so the stack trace is written after the message.
 */
package com.meiqia.meiqiasdk.third.photoview.logger;

import android.util.Log;

public class AndroidLogger implements  Logger {

    @Override
    public int verbose(String tag, String message) {
        return Log.v(tag, message);
    }

    @Override
    public int verboseThrowable(String tag, String message, Throwable throwable) {
        return Log.v(tag, message, throwable);
    }

    @Override
    public int debug(String tag, String message) {
        return Log.d(tag, message);
    }

    @Override
    public int debugThrowable(String tag, String message, Throwable throwable) {
        return Log.d(tag, message, throwable);
    }

    @Override
    public int info(String tag, String message) {
        return Log.i(tag, message);
    }

    @Override
    public int infoThrowable(String tag, String message, Throwable throwable) {
        return Log.i(tag, message, throwable);
    }

    @Override
    public int warn(String tag, String message) {
        return Log.w(tag, message);
    }

    @Override
    public int warnThrowable(String tag, String message, Throwable throwable) {
        return Log.w(tag, message, throwable);
    }

    @Override
    public int error(String tag, String message) {
        return Log.e(tag, message);
    }

    @Override
    public int errorThrowable(String tag, String message, Throwable throwable) {
        return Log.e(tag, message, throwable);
    }
}
