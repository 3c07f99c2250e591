/*
 * Static access to key-value storage through the SharedPrefsHelper that ManagerHolder provides,
 * looked up anew on every call. The secure string methods pass values through CipherUtils AES with
 * a fixed key before writing and after reading. The other methods pass typed values straight
 * through. Getters without a default supply one: empty string, -1, -1.0 or false.
 */
package com.ixdarix.knowchat.common.session;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.common.manager.SharedPrefsHelper;
import com.ixdarix.knowchat.utils.CipherUtils;

/**
 * 加密SharedPrefs
 */
public class EncryptedPrefs {

    /**
     * Writes the AES result under the key and returns whatever the helper's putString reports.
     */
    public static boolean putSecureString(String key, String value) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        try {
            value = CipherUtils.aesEncrypt(value, "ABCDEFGHIJK12345");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return helper.putString(key, value);
    }

    public static String getSecureString(String key) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        // Any exception while reading or decrypting leaves this empty string as the result.
        String value = "";
        try {
            String encryptString = helper.getString(key, "");
            // Decryption must use the same key as putSecureString, or stored values cannot be read
            // back.
            value = CipherUtils.aesDecrypt(encryptString, "ABCDEFGHIJK12345");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Passes the default to the helper as its fallback and returns the decryption of what comes
     * back. If reading or decryption throws, the caller's default is returned unchanged.
     */
    public static String getSecureStringWithDefault(String key, String defaultValue) {

        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        try {
            String encryptString = helper.getString(key, defaultValue);
            // The default is reassigned only after aesDecrypt returns, which is what lets the
            // catch path fall back to the original value.
            defaultValue = CipherUtils.aesDecrypt(encryptString, "ABCDEFGHIJK12345");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Plain write with no encryption. Values written here cannot be read by getSecureString, and
     * secure values read through getString come back as cipher text.
     */
    public static boolean putString(String key, String value) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.putString(key, value);
    }

    public static boolean contains(String key) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.remove(key);
    }

    public static String getString(String key) {
        return getStringWithDefault(key, "");
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.getString(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.putInt(key, value);
    }

    /**
     * Unlike the other getters, this passes no default, leaving the fallback to
     * SharedPrefsHelper.getInt(key).
     */
    public static int getInt(String key) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.getInt(key);
    }

    public static int getIntWithDefault(String key, int defaultValue) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.getInt(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.putLong(key, value);
    }

    /**
     * Callers cannot tell a stored -1 from the -1 default.
     */
    public static long getLong(String key) {
        return getLongWithDefault(key, -1L);
    }

    public static long getLongWithDefault(String key, long defaultValue) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.getLong(key, defaultValue);
    }

    public static boolean putFloat(String key, float value) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.putFloat(key, value);
    }

    public static float getFloat(String key) {
        // Callers cannot tell a stored -1.0 from the -1.0 default.
        return getFloatWithDefault(key, -1.0F);
    }

    public static float getFloatWithDefault(String key, float defaultValue) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.getFloat(key, defaultValue);
    }


    public static boolean putBoolean(String key, boolean value) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.putBoolean(key, value);
    }

    public static boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        SharedPrefsHelper helper = ManagerHolder.getInstance().getManager();
        return helper.getBoolean(key, defaultValue);
    }
}
