package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppUtils {

    private AppUtils() {
    }

    /** The app's label as the system shows it, or "" when it cannot be read. */
    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
