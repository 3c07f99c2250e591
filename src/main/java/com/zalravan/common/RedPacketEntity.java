/*
 * Serializable value object passed between red packet screens under the KEY_ constants. The id
 * holds one of the RedPacketType values and picks which reward flow the rewards fragment runs.
 * Scene, packet id, subtitle, image URL and call type feed the reward requests. Constructors cover
 * different launch cases, and each field has a plain getter and setter.
 */
package com.zalravan.common;

import java.io.Serializable;

/**
 * Description :	红包实体类
 */
public class RedPacketEntity implements Serializable {
    /**
     * 对应打开的页面枚举类型
     * <p>
     * 1   通话、视频结束领取红包
     * 2   绑定手机领取红包
     * 3   幸运红包
     * 4   首充红包
     */
    public enum RedPacketType {
        CALL_REDPACKET(1),
        PHONEBIND_REDPACKET(2),
        LUCK_REDPACKET(3),
        FIRST_RECHARGE_REDPACKET(4);


        /**
         * The value field is declared below with an initializer of 0, but that initializer runs
         * before this body, so each constant keeps its passed number.
         */
        RedPacketType(int vlaue) {
            this.value = vlaue;
        }

        private int value = 0;

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are single shared instances, so changing a value here changes every later
         * getId comparison against that constant.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

    public static final String KEY_RED_PACKET_ENTITY = "RedPacketEntity";//红包实体传递的key
    public static final String KEY_FIRST_CHARGE_REWARDS = "FirstChargeRedRewards";//首冲奖励传递的key
    public static final String KEY_CALL_REWARDS = "CallRewardsReceiveToPack";//展示页面领取奖励结果实体类

    /**
     * Compared against RedPacketType values; the 0 left by the no-arg or five-argument constructor
     * matches none of them.
     */
    private int id;//类型的id
    private String scene;//场景
    private String redPacketId;//红包id
    private String subtitle;//通话标题
    private String imageUrl;//图片资源保存地址
    private String callType;//拨号方向

    public RedPacketEntity() {
    }

    public RedPacketEntity(int id) {
        this.id = id;
    }

    public RedPacketEntity(int id, String scene, String redPacketId, String callType) {
        this.id = id;
        this.scene = scene;
        this.redPacketId = redPacketId;
        this.callType = callType;
    }

    public RedPacketEntity(String scene, String redPacketId, String subtitle, String imageUrl, String callType) {
        this.scene = scene;
        this.redPacketId = redPacketId;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.callType = callType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
