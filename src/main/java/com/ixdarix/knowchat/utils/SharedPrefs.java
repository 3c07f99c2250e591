/*
 * Static helpers that read and write single values in one SharedPreferences file, opened in
 * private mode. Every call reopens the file under the current prefsName, so setPrefsName changes
 * the file that all later calls use.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于处理SharedPreferences的辅助类
 *
 */

public class SharedPrefs {

    /**
     * Shared by every caller in the process. Set it before the first read or write, or those
     * values stay in the file named App.
     */
    private static String prefsName = "App";

    /**
     * 设置存放内容的SharedPreferences的名字
     */
    public static void setPrefsName(String prefsName) {
        SharedPrefs.prefsName = prefsName;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String string) {
        // Each put opens its own editor and calls commit. The write to disk happens on the calling
        // thread, and commit returns false if it failed. Storing several keys this way costs one
        // write each.
        return getPrefs(context).edit().putString(key, string).commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPrefs(context).edit().putInt(key, value).commit();
    }

    public static boolean putLong(Context context, String key, long value) {
        return getPrefs(context).edit().putLong(key, value).commit();
    }

    public static boolean putFloat(Context context, String key, float value) {
        return getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the getter's default (an empty string, 0, 0L, 0f or false), so it
        // cannot be told apart from a stored default. The OrDefault forms take a different
        // fallback.
        return getStringOrDefault(context, key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getIntOrDefault(context, key, 0);
    }

    public static int getIntOrDefault(Context context, String key, int defValue) {
        // Reading a key that was stored as another type throws ClassCastException.
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key) {
        return getLongOrDefault(context, key, 0L);
    }

    public static long getLongOrDefault(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static float getFloat(Context context, String key) {
        return getFloatOrDefault(context, key, 0f);
    }

    public static float getFloatOrDefault(Context context, String key, float defValue) {
        return getPrefs(context).getFloat(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBooleanOrDefault(context, key, false);
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }
}
