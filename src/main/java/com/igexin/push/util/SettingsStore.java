package com.igexin.push.util;

import android.content.Context;

/** The SDK's own settings, kept in SharedPreferences. */
public class SettingsStore {
    public static Object get(Context context, String key, String defValue) {
        return context.getSharedPreferences("getui_sp", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
