package com.ixdarix.knowchat.config;

/**
 * 用户详情关系状态
 */
public class RelationTypes {
    //关系类型关键字
    public static final String RELATION_TYPE_KEY = "RelationType";

    /** 陌生人 */
    public static final String STRANGER = "Strager";
    /** 关注 */
    public static final String ATTENTION = "Attention";
    /** 粉丝 */
    public static final String FANS = "Fans";
    /** 好友 */
    public static final String FRIEND = "Friend";

    //黑名单类型key
    public static final String BLACK_TYPE_KEY = "BlackType";

    /** 无黑名单 */
    public static final String NO_BLACK = "NoBlack";
    /** 自己拉黑 */
    public static final String MY_BLACK = "MyBlack";
    /** 被别人拉黑 */
    public static final String HIS_BLACK = "HisBlack";
    /** 互相拉黑 */
    public static final String MUTUAL_BLACK = "MutualBlack";
}
