// Stand-in for the NetEase AVChat SDK (not served): one call.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

public class AVChatData implements Serializable {

    protected long chatId;
    protected String account;
    protected AVChatType chatType;
    protected String extra;
    protected long timeTag;

    public AVChatData() {
    }

    public AVChatData(long chatId, String account, AVChatType chatType, String extra, long timeTag) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
        this.extra = extra;
        this.timeTag = timeTag;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }

    public String getExtra() {
        return extra;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
