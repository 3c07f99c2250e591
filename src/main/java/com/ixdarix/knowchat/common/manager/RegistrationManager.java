/*
 * Tracks whether this install has registered, using two flags in encrypted preferences, and
 * reports a registration to OpenInstall.
 */
package com.ixdarix.knowchat.common.manager;

import com.fm.openinstall.OpenInstall;

import com.ixdarix.knowchat.common.session.EncryptedPrefs;

public class RegistrationManager {

    public static String firstRegistKey = "isFirstRegist";
    public static final String hasRegistKey = "hasRegist";

    private static void markRegistered() {
        EncryptedPrefs.putBoolean(hasRegistKey, true);
    }

    public static boolean isRegistered() {
        // Registered when the first-registration flag is false or the has-registered flag is true;
        // on a fresh install the defaults give false or false, so isFirstRegist returns true.
        return !EncryptedPrefs.getBooleanWithDefault(firstRegistKey, true)
                | EncryptedPrefs.getBooleanWithDefault(hasRegistKey, false);
    }

    public static boolean isFirstRegist() {
        return !isRegistered();
    }

    public static void reportRegister() {
        // The local flag is set before the OpenInstall report.
        markRegistered();
        OpenInstall.reportRegister();
    }

}
