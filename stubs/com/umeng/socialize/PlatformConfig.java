// Stand-in for the Umeng share SDK (not served): keeps the platform keys it is given.
package com.umeng.socialize;

public class PlatformConfig {

    public static String weixinAppId;
    public static String qqAppId;
    public static String fileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }
}
