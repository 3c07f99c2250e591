/*
 * Holds build-wide values as compile-time static finals: version and build identifiers, build type
 * and flavor labels, the debug, test and logging switches, and the keys and app IDs handed to
 * analytics, push, sharing and social services.
 */
package com.ixdarix.knowchat;

public final class AppConfig {
    public static final String ANALYTICS_KEY = "YOUR_ANALYTICS_KEY";
    public static final String APP_NAME = "KnowChat Android";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String APP_TOKEN = "YOUR_APP_TOKEN";
    public static final String BUILD_NUMBER = "2779";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static final String FLAVOR = "product";
    /**
     * FULL_VERSION is VERSION_NAME and BUILD_NUMBER joined by a dot (5.2.0 and 2779 give
     * 5.2.0.2779). Nothing derives one from the others, so all three must be changed together.
     */
    public static final String FULL_VERSION = "5.2.0.2779";
    public static final String GIT_BRANCH = "branch_meeu_plp_v5.2.0";
    public static final String PACKAGE_NAME = "com.ixdarix.meeu";
    public static final String PUSH_KEY = "YOUR_PUSH_KEY";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String SDK_VERSION = "5.23.3.2";
    public static final String SHARE_SECRET = "YOUR_SHARE_SECRET";
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    public static final boolean TEST_MODE = false;
    public static final String THIRD_PARTY_KEY = "YOUR_THIRD_PARTY_KEY";
    /**
     * VERSION_CODE is VERSION_NAME with the dots removed (5.2.0 gives 520).
     */
    public static final int VERSION_CODE = 520;
    public static final String VERSION_NAME = "5.2.0";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Follows DEBUG_ENABLED, so enabling debug also enables logging. Both are constant expressions
     * that javac inlines into the classes reading them, so those classes must be recompiled after
     * a change.
     */
    public static final boolean LOG_ENABLED = DEBUG_ENABLED;
    
}
