package com.ixdarix.knowchat.common.manager;

/** The logged-in user as PrefsCache keeps it; the user id is the member id. */
public class UserManager extends PrefsCache {

    public static String getUserId() {
        return getMemberId();
    }
}
