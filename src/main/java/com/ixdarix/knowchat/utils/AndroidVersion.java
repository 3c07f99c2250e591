package com.ixdarix.knowchat.utils;

import android.os.Build;

/**
 * Android版本号辅助类.
 */
public class AndroidVersion {
    /**
     * Is Android Q (API 29) or higher?
     */
    public static boolean isAtLeastQ() {
        // All checks are inclusive, e.g. on API 29 this and every lower check return true. SDK_INT
        // never changes while the process runs, so results are stable.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Is Android P (API 28) or higher?
     */
    public static boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Is Android O (API 26) or higher?
     */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Is Android N (API 24) or higher?
     */
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Is Android M (API 23) or higher?
     */
    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Is Android L (API 21) or higher?
     */
    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
