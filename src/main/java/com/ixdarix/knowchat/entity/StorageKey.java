/*
 * Holds string constants that name stored entries, plus a mutable record of key, value, scope and
 * extra.
 */
package com.ixdarix.knowchat.entity;

public class StorageKey {

    // 分享故事弹框显示时间
    public static final String SHARE_STORY_POP_SHOW_TIME = "ShareStoryPopShowTime";

    public static final String OFFICIAL_ID = "OfficialID";

    // Key: 通话ID
    public static final String CALL_ID = "CallID";

    public static final String EMPTY = "";

    // 缺省键值
    public static final String BLANK = EMPTY;

    // 任务奖励查询时间
    public static final String TASK_REWARD_QUERY_TIME = "TaskRewardQueryTime";

    // 任务奖励状态显示
    public static final String TASK_REWARD_SHOW = "TaskRewardShow";

    public String key = EMPTY;

    public String value = EMPTY;

    public String scope = EMPTY;

    public String extra = "";

    /**
     * Every field starts as an empty string.
     */
    public StorageKey() {
    }

    public StorageKey(String key) {
        this.key = key;
        if (OFFICIAL_ID.equals(key)) {
            value = EMPTY;
        } else if (CALL_ID.equals(key)) {
            value = EMPTY;
        }
    }

    /**
     * scope and extra keep their empty-string defaults.
     */
    public StorageKey(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Assigns all four fields as given, so null arguments replace the empty-string defaults.
     */
    public StorageKey(String key, String value, String scope, String extra) {
        this.key = key;
        this.value = value;
        this.scope = scope;
        this.extra = extra;
    }
}
