/*
 * Plain holder for one push message, with public fields and no logic. status starts at -1 until it
 * is assigned, and timestamp starts at 0.
 */
package com.ixdarix.knowchat.entity;

/**
 * 推送消息实体类
 *
 */
public class NotifyMessage {

    /** 推送类型 */
    public static final long TYPE_ONE = 10001;

    /**
     * Further push type codes, continuing in sequence from TYPE_ONE.
     */
    public static final long TYPE_TWO = 10002;

    public static final long TYPE_THREE = 10003;

    public static final long TYPE_FOUR = 10004;

    /** 应用图标地址 */
    public String iconUrl;

    /** 图片地址 */
    public String imageUrl;

    /** 链接地址 */
    public String linkUrl;

    /** 标题 */
    public String title;

    /** 描述 */
    public String content;

    /** 名称 */
    public String name;

    /** 显示状态 */
    public int status = -1;

    /** 时间戳 */
    public long timestamp;
}
