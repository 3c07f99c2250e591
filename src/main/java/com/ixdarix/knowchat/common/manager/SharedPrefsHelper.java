package com.ixdarix.knowchat.common.manager;

import android.content.Context;

import com.ixdarix.knowchat.utils.SharedPrefs;

/**
 * SharedPrefs bound to one context, as ManagerHolder keeps it for EncryptedPrefs and
 * PreferenceHelper.
 */
public class SharedPrefsHelper {

    private final Context context;

    public SharedPrefsHelper(Context context) {
        this.context = context;
    }

    public boolean putString(String key, String value) {
        return SharedPrefs.putString(context, key, value);
    }

    public String getString(String key, String defaultValue) {
        return SharedPrefs.getStringOrDefault(context, key, defaultValue);
    }

    public boolean putInt(String key, int value) {
        return SharedPrefs.putInt(context, key, value);
    }

    public int getInt(String key) {
        return SharedPrefs.getInt(context, key);
    }

    public int getInt(String key, int defaultValue) {
        return SharedPrefs.getIntOrDefault(context, key, defaultValue);
    }

    public boolean putLong(String key, long value) {
        return SharedPrefs.putLong(context, key, value);
    }

    public long getLong(String key, long defaultValue) {
        return SharedPrefs.getLongOrDefault(context, key, defaultValue);
    }

    public boolean putFloat(String key, float value) {
        return SharedPrefs.putFloat(context, key, value);
    }

    public float getFloat(String key, float defaultValue) {
        return SharedPrefs.getFloatOrDefault(context, key, defaultValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return SharedPrefs.putBoolean(context, key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return SharedPrefs.getBooleanOrDefault(context, key, defaultValue);
    }

    public boolean remove(String key) {
        return SharedPrefs.getPrefs(context).edit().remove(key).commit();
    }
}
