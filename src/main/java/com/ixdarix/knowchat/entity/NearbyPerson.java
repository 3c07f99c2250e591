package com.ixdarix.knowchat.entity;

/**
 * 附近人用户信息对象
 */
public class NearbyPerson {

    /**
     * 用户帐号
     */
    public String memberId = "";

    /**
     * 真实名称
     */
    public String realName = "";

    /**
     * 黑名单存在标识
     */
    public String blackListExists = "";

    /**
     * 昵称
     */
    public String nickname = "";

    /**
     * 性别
     */
    public String gender = "";

    /**
     * 年龄
     */
    public String age = "";

    /**
     * 个人头像
     */
    public String iconImage = "";

    /**
     * 第一封面图片
     */
    public String coverImage1 = "";

    /**
     * 第二封面图片
     */
    public String coverImage2 = "";

    /**
     * 角色类型
     */
    public String roleType = "";

    /**
     * 角色级别
     */
    public String roleLevel = "";

    /**
     * 特征信息
     */
    public String extraInfo = "";

    /**
     * 登录时间
     */
    public String loginTime = "";

    /**
     * 和自己的距离
     */
    public String distance = "";

    /**
     * 关系信息
     */
    public String relation = "";

    /**
     * 用户心情说说
     */
    public String introduction = "";

    /**
     * 是否为VIP用户
     */
    public String isVip = "";

    /**
     * 是否为S级VIP用户
     */
    public int isSVip;

}
