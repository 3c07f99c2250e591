/*
 * Static logging facade over android.util.Log that joins its arguments into one message under a
 * shared tag. Every call passes two gates: the static enabled switch, which is off by default, and
 * Log.isLoggable for the tag. Constructing a Logger rewrites the tag and the switch for all
 * callers. The fatal variants log at error level and then throw a RuntimeException, but only when
 * both gates are open; otherwise they return silently.
 */
package com.ixdarix.knowchat.utils;

import android.annotation.SuppressLint;
import android.util.Log;

public final class Logger {

    /**
     * 定义日志的前提词汇
     */
    public static String TAG = "knowchat";

    /**
     * 是否开启日志的开关
     */
    private static boolean enabled = false;

    /**
     * The constructor only writes static state, so the last construction decides the tag and
     * switch for the whole process.
     */
    public Logger(String tag, boolean isDebug) {
        TAG = tag;
        enabled = isDebug;
    }

    /**
     * 是否显示日志
     */
    private static boolean isLoggable(int level) {
        // Log.isLoggable defaults to INFO for a tag, so debug output stays hidden even with
        // enabled set unless the tag's level is lowered.
        return enabled && Log.isLoggable(TAG, level);
    }

    @SuppressLint("LogTagMismatch")
    public static void info(Object... msgs) {
        if (isLoggable(Log.INFO)) {
            Log.i(TAG, buildMessage(msgs));
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void infoWithThrowable(Throwable t, Object... msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(TAG, buildMessage(msg), t);
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void debug(Object... msgs) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG, buildMessage(msgs));
        }

    }

    @SuppressLint("LogTagMismatch")
    public static void debugWithThrowable(Throwable t, Object... msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG, buildMessage(msg), t);
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void warn(Object... msgs) {
        if (isLoggable(Log.WARN)) {
            Log.w(TAG, buildMessage(msgs));
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void warnWithThrowable(Throwable t, Object... msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(TAG, buildMessage(msg), t);
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void error(Object... msgs) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, buildMessage(msgs));
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void errorWithThrowable(Throwable t, Object... msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, buildMessage(msg), t);
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void fatal(Object... msgs) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, buildMessage(msgs));

            // The message is built a second time for the exception text, which reads "Fatal error
            // : " followed by the joined arguments.
            throw new RuntimeException("Fatal error : " + buildMessage(msgs));
        }
    }

    public static void fatalWithThrowable(Throwable t, Object... msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, buildMessage(msg), t);
            throw new RuntimeException("Fatal error : " + buildMessage(msg), t);
        }
    }

    /**
     * Arguments are appended with no separator and nulls become "null". For example, info("uid=",
     * 42, " ok") logs "uid=42 ok".
     */
    private static String buildMessage(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            sb.append(o);
        }
        return sb.toString();
    }

}
