package com.ixdarix.knowchat.common.session;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * The app's preferences: plain values, and AES-encrypted ones through the getSecure/putSecure
 * methods (all of EncryptedPrefs), plus remove. PreferenceHelper.EncryptedPrefs is the same
 * store under its older name.
 */
public class PreferenceHelper extends com.ixdarix.knowchat.common.session.EncryptedPrefs {

    public static boolean remove(String key) {
        return ManagerHolder.getInstance().getManager().remove(key);
    }

    public static class EncryptedPrefs extends PreferenceHelper {
    }
}
