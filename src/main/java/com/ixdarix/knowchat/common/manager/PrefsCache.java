/*
 * Central store for per-user settings. Member ID, AES key and token are read through an in-memory
 * HashMap placed in front of EncryptedPrefs: setters write to both, getters fill the map on a
 * miss, and preloadCache fills all three at once. Other flags and the gender are read from
 * EncryptedPrefs on every call. The record-guide time, task-reward and invite-mark entries live in
 * MemberConfigDatabase. The module display list is parsed from JSON on each call to
 * getModuleShowMap, and some writes also post EventBus events or send a broadcast.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.bean.InviteMarkBean;
import com.ixdarix.knowchat.bean.ModuleShowBean;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.StorageKey;
import com.ixdarix.knowchat.event.LabelHolder;
import com.ixdarix.knowchat.event.ReservedPlaceholder;
import com.ixdarix.knowchat.database.MemberConfigDatabase;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 缓存本地缓存
 */
public class PrefsCache {

    /**
     * Only the MEMBER_ID, PORT_PASSWORD and TOKEN_KEY entries are ever put here; a stored null
     * counts as a miss in the getters and triggers another storage read.
     */
    private static HashMap<String, String> valueCache = new HashMap<>();

    public static final String AGREEMENT_URL = "file:///android_asset/web/agreement.html";
    public static final String PRIVACY_URL = "file:///android_asset/web/privacy.html";

    /**
     * Fallback member ID used by preloadCache when none is stored; getMemberId does not use it.
     */
    public static final String DEFAULT_MEMBER_ID = "0000000000";

    /**
     * Fallback used when no key is stored; getAesKey treats a cached value equal to it as a miss
     * and reads storage again.
     */
    public static final String DEFAULT_AES_KEY = "ABCDEFGHIJK12345";

    private static final String UNKNOWN_MEMBER_ID = "unknown";
    private static final String GLOBAL_SWITCH_SUFFIX = "_global_switch";

    public static final String PARTNER_ID = "0006892976";
    public static final String SECOND_PARTNER_ID = "0017055977";

    /**
     * Reads all three cached values in one pass. Member ID and AES key fall back to the defaults
     * above, while the token is read without a default; if it comes back null, getToken treats it
     * as a miss.
     */
    public static void preloadCache() {
        String memberId = EncryptedPrefs.getSecureStringWithDefault(ConfigKeys.MEMBER_ID, DEFAULT_MEMBER_ID);
        String aesKey = EncryptedPrefs.getSecureStringWithDefault(ConfigKeys.PORT_PASSWORD, DEFAULT_AES_KEY);
        String token = EncryptedPrefs.getString(ConfigKeys.TOKEN_KEY);
        valueCache.put(ConfigKeys.MEMBER_ID, memberId);
        valueCache.put(ConfigKeys.PORT_PASSWORD, aesKey);
        valueCache.put(ConfigKeys.TOKEN_KEY, token);
    }

    /**
     * 清除内存缓存
     */
    public static void removeCache(String... keys) {
        // Null or empty varargs do nothing. Dropping a map entry makes the next getter for that
        // key read storage again.
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                valueCache.remove(key);
                EncryptedPrefs.contains(key);
            }
        }
    }

    /**
     * 保存会员ID
     *
     * @param memberId 会员ID
     */
    public static void setMemberId(String memberId) {
        // Writes the map and secure storage together, so later getMemberId calls need no storage
        // read.
        valueCache.put(ConfigKeys.MEMBER_ID, memberId);
        EncryptedPrefs.putSecureString(ConfigKeys.MEMBER_ID, memberId);
    }

    /**
     * 获取会员ID
     *
     * @return 会员ID
     */
    public static String getMemberId() {
        // On a miss the value is read without a default, unlike in preloadCache, and whatever
        // comes back is cached; a null result leaves the next call to read again.
        String memberId = valueCache.get(ConfigKeys.MEMBER_ID);
        if (memberId == null) {
            memberId = EncryptedPrefs.getSecureString(ConfigKeys.MEMBER_ID);
            valueCache.put(ConfigKeys.MEMBER_ID, memberId);
        }
        return memberId;
    }

    /**
     * True only for the exact, case-sensitive string "Yes" under IS_WHITE_LIST; a missing or empty
     * value gives false.
     */
    public static boolean isFlagYes() {
        String flag = EncryptedPrefs.getString(ConfigKeys.IS_WHITE_LIST);
        if (StringUtils.isNotEmpty(flag)) {
            if (flag.equals("Yes")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在白名单中
     */
    public static boolean isInWhiteList() {
        // Looks up module type "1011" in a freshly parsed module map. A missing entry gives false,
        // and so does absent or unparsable JSON, which yields an empty map; otherwise the bean's
        // showWhiteList decides.
        ModuleShowBean showBean = getModuleShowMap().get("1011");
        if (showBean == null) {
            return false;
        }
        if (showBean.showWhiteList()) {
            return true;
        }
        return false;
    }

    public static final String OAID_KEY = "kc_local_msa_oaid";

    /**
     * 获取oaid
     */
    public static String getOaid() {
        // A value that StringUtils.isBlank rejects is returned as the empty string.
        String oaid = EncryptedPrefs.getStringWithDefault(OAID_KEY, "");
        return StringUtils.isBlank(oaid) ? "" : oaid;
    }

    public static void setToken(String token) {
        // The token goes to plain storage rather than secure storage, matching how preloadCache
        // and getToken read it.
        valueCache.put(ConfigKeys.TOKEN_KEY, token);
        EncryptedPrefs.putString(ConfigKeys.TOKEN_KEY, token);
    }

    /**
     * 获取会员Token
     *
     * @return 会员Token
     */
    public static String getToken() {
        // Unlike getMemberId, a miss falls back to the empty string, and that value is cached.
        String token = valueCache.get(ConfigKeys.TOKEN_KEY);
        if (token == null) {
            token = EncryptedPrefs.getStringWithDefault(ConfigKeys.TOKEN_KEY, "");
            valueCache.put(ConfigKeys.TOKEN_KEY, token);
        }
        return token;
    }

    /**
     * 保存AES密钥
     *
     * @param aseKey AES密钥
     */
    public static void setAesKey(String aseKey) {
        valueCache.put(ConfigKeys.PORT_PASSWORD, aseKey);
        EncryptedPrefs.putSecureString(ConfigKeys.PORT_PASSWORD, aseKey);
    }

    /**
     * 获取AES密钥
     *
     * @return AES密钥
     */
    public static String getAesKey() {
        String aesKey = valueCache.get(ConfigKeys.PORT_PASSWORD);
        // A cached default is treated like a miss, so storage is read again on each call until a
        // different key is found there. A key saved to storage after the default was cached is
        // therefore still picked up.
        if (aesKey == null || aesKey.equals(DEFAULT_AES_KEY)) {
            aesKey = EncryptedPrefs.getSecureStringWithDefault(ConfigKeys.PORT_PASSWORD, DEFAULT_AES_KEY);
            valueCache.put(ConfigKeys.PORT_PASSWORD, aesKey);
        }
        return aesKey;
    }

    public static boolean isFlagOne() {
        // True only for the exact string "1" under SHOW_VIDEO_FLAG.
        String value = EncryptedPrefs.getString(ConfigKeys.SHOW_VIDEO_FLAG);
        if ("1".equals(value)) {
            return true;
        }
        return false;
    }

    public static boolean isMale() {
        // Case-sensitive match on "Male"; any other or missing value gives false, so isMale and
        // isFemale can both be false when the gender is unset.
        String value = EncryptedPrefs.getString(ConfigKeys.GENDER);
        if ("Male".equals(value)) {
            return true;/*判断值是否是男*/
        }
        return false;
    }

    public static boolean isFemale() {
        String value = EncryptedPrefs.getString(ConfigKeys.GENDER);
        if ("Female".equals(value)) {
            return true;/* 判断值是否是女 */
        }
        return false;
    }

    /**
     * Defaults to false when the flag was never set.
     */
    public static boolean isAgreedFlag() {
        return EncryptedPrefs.getBooleanWithDefault(ConfigKeys.AGREED_FLAG_KEY, false);
    }

    public static void setAgreedFlag(boolean agreed) {
        EncryptedPrefs.putBoolean(ConfigKeys.AGREED_FLAG_KEY, agreed);
    }

    /**
     * 拼接 全局开关key
     * @return key
     */
    public static String buildGlobalSwitchKey() {
        // Scopes the switch to each member: for example, member ID "123" gives
        // "123_global_switch", and an empty member ID gives "unknown_global_switch".
        String memberId = PrefsCache.getMemberId();
        return (StringUtils.isEmpty(memberId) ? UNKNOWN_MEMBER_ID : memberId) + GLOBAL_SWITCH_SUFFIX;
    }

    /**
     * 设置全局开关
     */
    public static void setGlobalSwitch(boolean open) {
        EncryptedPrefs.putBoolean(buildGlobalSwitchKey(), open);
    }

    /**
     * 获取全局开关
     */
    public static boolean isGlobalSwitchOn() {
        // Reads the current member's key, so a changed member ID reads a different stored value,
        // which is false until it is set.
        return EncryptedPrefs.getBooleanWithDefault(buildGlobalSwitchKey(), false);
    }

    public static boolean isNFlagOn() {
        return EncryptedPrefs.getBooleanWithDefault(ConfigKeys.N_FLAG_KEY, false);
    }

    public static void setNFlag(boolean flag) {
        // Of the flag setters, only setNFlag sends a broadcast; setOFlag stores its value without
        // one.
        BroadcastSender.sendStateBroadcast(flag);

        EncryptedPrefs.putBoolean(ConfigKeys.N_FLAG_KEY, flag);
    }

    public static boolean isOFlagOn() {
        return EncryptedPrefs.getBooleanWithDefault(ConfigKeys.O_FLAG_KEY, false);
    }

    public static void setOFlag(boolean flag) {
        EncryptedPrefs.putBoolean(ConfigKeys.O_FLAG_KEY, flag);
    }

    public static final String RECORD_GUIDE_TIME_KEY = "key_record_guide_time";

    /**
     * 记录录屏引导时间
     */
    public static void saveRecordGuideTime(Context context) {
        // Stores the current epoch time in milliseconds as a decimal string in
        // MemberConfigDatabase, not in EncryptedPrefs; getRecordGuideTime returns that string as
        // stored.
        StorageKey storageKey = new StorageKey();
        storageKey.key = RECORD_GUIDE_TIME_KEY;
        storageKey.value = String.valueOf(System.currentTimeMillis());
        MemberConfigDatabase.getInstance(context).saveConfig(storageKey);
    }

    /**
     * 查询录屏引导时间
     */
    public static String getRecordGuideTime(Context context) {
        return MemberConfigDatabase.getInstance(context).getConfigValue(RECORD_GUIDE_TIME_KEY);
    }

    /**
     * @return 是否显示任务道具活动卡片
     */
    public static boolean isTaskRewardShown() {
        // Reads the "TaskRewardShow" entry with "0" as its default, so the card shows only once
        // something stores "1"; nothing in this class does.
        String value = MemberConfigDatabase.getInstance(MyApplication.getInstance()).getConfigValueOrDefault("TaskRewardShow", "0");
        return "1".equals(value);
    }

    /**
     * 禁显任务道具活动卡片
     */
    public static void markTaskRewarded() {
        // Hides the card by storing "0", then posts LabelHolder("0") on the default EventBus so
        // that subscribers can react.
        MemberConfigDatabase.getInstance(MyApplication.getInstance()).saveConfig(new StorageKey("TaskRewardShow", "0"));
        EventBus.getDefault().post(new LabelHolder("0"));
    }

    public static final String INVITE_MARK_KEY = "key_provide_invite_mark";//好友邀请标签标识

    /**
     * 是否显示好友邀请标签
     */
    public static boolean isInviteMarkValid() {
        // The mark is valid while hasShow is set and less than a day has passed since showTime, as
        // judged by TimeUtils.isDiffOverOneDay. A missing entry gives false, and so does malformed
        // JSON, whose JsonSyntaxException is caught and printed.
        String inviteJson = MemberConfigDatabase.getInstance(MyApplication.getInstance()).getConfigValueOrDefault(INVITE_MARK_KEY, "");
        if (StringUtils.isNotEmpty(inviteJson)) {
            try {
                InviteMarkBean bean = ManagerHolder.getInstance().getGson().fromJson(inviteJson, InviteMarkBean.class);
                boolean hasShow = bean.isHasShow();
                long showTime = bean.getShowTime();
                if (!TimeUtils.isDiffOverOneDay(System.currentTimeMillis(), showTime, TimeUnit.MILLISECONDS) && hasShow) {//还未过期
                    return true;//显示
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 存储邀请标签状态
     */
    public static void markInviteShown() {
        // Records hasShow, the current time and the member ID as JSON. This restarts the one-day
        // window that isInviteMarkValid checks. It then posts ReservedPlaceholder on the default
        // EventBus.
        InviteMarkBean bean = new InviteMarkBean();
        bean.setHasShow(true);
        bean.setShowTime(System.currentTimeMillis());
        bean.setMemberId(PrefsCache.getMemberId());
        Gson gson = ManagerHolder.getInstance().getGson();
        String json = gson.toJson(bean);
        StorageKey storageKey = new StorageKey();
        storageKey.key = INVITE_MARK_KEY;
        storageKey.value = json;
        MemberConfigDatabase.getInstance(MyApplication.getInstance()).saveConfig(storageKey);
        EventBus.getDefault().post(new ReservedPlaceholder());
    }


    /**
     * 模块显示配置表，以模块类型为键
     */
    public static HashMap<String, ModuleShowBean> getModuleShowMap() {
        // Parses MODULE_SHOW_INFO on every call, so each caller gets a new map reflecting current
        // storage. Any parse exception leaves the list null and yields an empty map. When two
        // beans share a module type, the later one in the list replaces the earlier.
        HashMap<String, ModuleShowBean> showMap = new HashMap<>();
        String jsonString = EncryptedPrefs.getString(ConfigKeys.MODULE_SHOW_INFO);
        Gson gson = ManagerHolder.getInstance().getGson();
        List<ModuleShowBean> list = null;
        try {
            list = gson.fromJson(jsonString, new ModuleShowListType().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null) {
            for (ModuleShowBean showBean : list) {
                showMap.put(showBean.getModuleType(), showBean);
            }
        }
        return showMap;
    }
}
