/*
 * Keys and app IDs for third-party share, login, messaging, push and signing services, held as
 * static final String literals. As compile-time constants they are copied into each class that
 * reads them, so a changed value needs those classes rebuilt.
 */
package com.ixdarix.knowchat.config;

public class ThirdPartyKeys {
    /**
     * 分享Key
     */
    public final static String SHARE_KEY = "YOUR_SHARE_KEY";
    public final static String SHORT_KEY = "YOUR_SHORT_KEY";
    /**
     * 微信app_id
     */
    public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * QQ app_id
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * 秘钥
     */
    public final static String SIGN_KEY = "YOUR_SIGN_KEY";
    public final static String ACCESS_KEY = "YOUR_ACCESS_KEY";

    /** 网易云key */
    public static final String NIM_APP_KEY = "YOUR_NIM_APP_KEY";

    /**
     * 腾讯App Id
     */
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";

    /**
     * 友盟push key
     */
    public static final String PUSH_KEY = "YOUR_PUSH_KEY";
}
