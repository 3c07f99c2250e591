package com.ixdarix.knowchat.entity;

/**
 * <p/>
 * 功能: 收到礼物的记录 用户编号，昵称，头像，角色类型，级别，状态，赠送时间，礼物名称，礼物编号，数量，相应的价格
 */
public class ReceivedGiftRecord {
    /**
     * 用戶编号
     */
    public String beMemberId;
    /**
     * 昵称
     */
    public String nickname;
    /**
     *  头像
     */
    public String iconImage;
    /**
     *  角色类型
     */
    public String roleType;
    /**
     *  级别
     */
    public String roleLevel;
    /**
     * 状态
     */
    public String vipStatus;
    /**
     *  赠送时间
     */
    public String addTime;
    /**
     *  礼物名称
     */
    public String giftName;
    /**
     *  礼物编号
     */
    public String giftId;
    /**
     * 数量
     */
    public String sum;
    /**
     * 相应的价格
     */
    public String price;
}
