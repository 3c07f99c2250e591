package com.ixdarix.knowchat.entity;

public class StickerItem {
    public String name = "";//表情名称
    public String iconUrl = "";//表情icon的下载地址
    public String packageUrl = "";//表情包的下载地址
    /**
     * premium and installed stay false, because StickersRequest's parser never sets them.
     */
    public boolean premium = false;//false:免费 true:收费
    public boolean installed = false;//false:未安装 true:已安装
}
