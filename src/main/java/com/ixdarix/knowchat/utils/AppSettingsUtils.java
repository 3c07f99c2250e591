package com.ixdarix.knowchat.utils;

import android.content.Context;

/** Opens this app's system settings page (utils.permission.PermissionUtils does the work). */
public final class AppSettingsUtils {

    private AppSettingsUtils() {
    }

    public static void openAppSettings(Context context) {
        com.ixdarix.knowchat.utils.permission.PermissionUtils.openAppSettings(context);
    }

    public static final class PermissionUtils {
        private PermissionUtils() {
        }

        public static void openAppSettings(Context context) {
            com.ixdarix.knowchat.utils.permission.PermissionUtils.openAppSettings(context);
        }
    }
}
