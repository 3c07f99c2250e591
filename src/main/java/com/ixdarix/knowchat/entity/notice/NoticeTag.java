/*
 * Value object pairing a display text and optional subtext with a code, plus a constant category
 * code for notice body tags.
 */
package com.ixdarix.knowchat.entity.notice;

/**
 * 基础属性——消息分类对象
 *
 */
public class NoticeTag {

    /**
     * 消息正文属性内容（典型如新知心团消息、通用类、音频类、图片类、位置类消息的识别类别）
     */
    public static final String typeCode = "3";

    public String text;
    public String subText;
    public String code;

    /**
     * Each field is first set to "" and then overwritten. In this form subText stays "", while
     * text and code take the arguments as given, null included.
     */
    public NoticeTag(String text, String code) {
        this.text = "";
        this.subText = "";
        this.code = "";
        this.text = text;
        this.code = code;
    }

    public NoticeTag(String text, String subText, String code) {
        this.text = "";
        this.subText = "";
        this.code = "";
        this.text = text;
        this.subText = subText;
        this.code = code;
    }
}
