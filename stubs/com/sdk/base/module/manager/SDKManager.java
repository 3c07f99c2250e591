// Stand-in for the China Unicom one-key login SDK, older edition (com.sdk, sign-in, not served): keeps the app key and id for OauthManager.
package com.sdk.base.module.manager;

import android.content.Context;

public final class SDKManager {
    private static String appKey = "";
    private static String appId = "";

    private SDKManager() {
    }

    public static void init(Context context, String key, String id) {
        appKey = key;
        appId = id;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppId() {
        return appId;
    }
}
