package com.ixdarix.knowchat;

import com.ixdarix.knowchat.config.BroadcastActions;

/**
 * Older names of the app's settings, kept as views of config.*: the server addresses
 * (config.ServerConfig), storage keys (config.ConfigKeys), tip texts (config.CallTipsResolver) and
 * a few preference keys and page addresses.
 */
public class AppConstants {

    public static class ServerConfig extends com.ixdarix.knowchat.config.ServerConfig {
    }

    public static class ConfigKeys extends com.ixdarix.knowchat.config.ConfigKeys {
        public static String couponSwitchKey = COUPON_SWITCH;
        public static String SELF_AVATAR_URL = ICON_IMAGE3;
        public static String KEY_SELF_AVATAR = ICON_IMAGE3;
        public static String KEY_IMAGE_URL = ICON_IMAGE3;
        public static String KEY_USER_ID = USER_ID;
        public static String KEY_NICKNAME = NICKNAME;
        public static String KEY_LOCATION = CITY;
        public static String KEY_EMOTICON_COVERS = EMOTICON_COVER_BROWSE;
        public static String VIDEO_SWITCH_KEY = SHOW_VIDEO_FLAG;
        /** First video (level 1) or audio (level 2) price choice, switched on or off. */
        public static String checkedLevel1Key = FIRST_OPEN_VIDEO_PRICE;
        public static String checkedLevel2Key = FIRST_OPEN_AUDIO_PRICE;
        public static String uncheckedLevel1Key = FIRST_CLOSE_VIDEO_PRICE;
        public static String uncheckedLevel2Key = FIRST_CLOSE_AUDIO_PRICE;
        /** True while the own camera is off in a call; the call screens store it on toggling. */
        public static String CAMERA_OFF = AppConstants.VIDEO_TOGGLE_KEY;
    }

    public static class CallTipsResolver extends com.ixdarix.knowchat.config.CallTipsResolver {
        public static String resolve(ConfigKey key) {
            return resolveTip(key);
        }
    }

    // Server addresses, as in config.ServerConfig.
    public static String serverUrl = ServerConfig.serverUrl;
    public static String serverAddress = ServerConfig.serverAddress;
    public static String serverPath = ServerConfig.serverPath;
    public static String servicePath = ServerConfig.servicePath;
    public static String webUrl = ServerConfig.webUrl;
    public static String H5_URL = ServerConfig.H5_URL;
    public static String HONOR_MR_URL = ServerConfig.honorMrUrl;
    public static String HONOR_MS_URL = ServerConfig.honorMsUrl;

    // Preference keys.
    public static final String GENDER = com.ixdarix.knowchat.config.ConfigKeys.GENDER;
    public static final String AVATAR_URL_KEY = com.ixdarix.knowchat.config.ConfigKeys.ICON_IMAGE3;
    public static final String EMOTICON_COVERS = com.ixdarix.knowchat.config.ConfigKeys.EMOTICON_COVER_BROWSE;
    public static final String CITY_NAME = com.ixdarix.knowchat.config.ConfigKeys.CITY;
    public static final String CITY_CODE = com.ixdarix.knowchat.config.ConfigKeys.CITY;
    public static final String GUIDE_SHOWN_COUNT_KEY = com.ixdarix.knowchat.config.ConfigKeys.S_VIDEO_GUIDE_TIMES;
    public static final String PROVIDE_GUIDE_SHOWN = com.ixdarix.knowchat.config.ConfigKeys.IS_FIRST_PROVIDE;
    public static final String GAUSSIAN_BLUR_KEY = com.ixdarix.knowchat.config.ConfigKeys.VIDEO_GAUSSIAN_ACTION;
    /** True while the own camera is off in a call. */
    public static final String VIDEO_TOGGLE_KEY = "Video_Toggle";
    public static final String VIDEO_RECORD_SWITCH = "Video_Record_Switch";
    public static final String SHARE_CHANNEL_KEY = "Share_Channel";

    public static final String ACTION_CALL_FINISHED = BroadcastActions.ACTION_CALL_END;
}
