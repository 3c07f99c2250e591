package com.ixdarix.knowchat.entity;

/**
 * 直接邀请人
 * <P/>FileName：DirectInviter.java
 */
public class DirectInviter {
    /**
     * 直接邀请人会员标示
     */
    public String inviterId = "";
    /**
     * 头像地址(IconImage1)
     */
    public String iconImage1 = "";
    /**
     * 头像地址(IconImage2)
     */
    public String iconImage2 = "";
    /**
     * 头像地址(IconImage3)
     */
    public String iconImage3 = "";
    /**
     * 会员昵称
     */
    public String nickname = "";
    /**
     * 注册时间
     */
    public String registerDateTime = "";


    /**
     * 默认构造函数
     */
    public DirectInviter() {}

}
