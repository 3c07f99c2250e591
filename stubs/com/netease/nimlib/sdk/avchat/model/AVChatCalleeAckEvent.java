// Stand-in for the NetEase AVChat SDK (not served): the callee's answer to a call.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatCalleeAckEvent extends AVChatCommonEvent {

    private final AVChatType chatType;

    public AVChatCalleeAckEvent(long chatId, String account, AVChatType chatType, AVChatEventType event) {
        super(chatId, account, event);
        this.chatType = chatType;
    }

    public AVChatType getChatType() {
        return chatType;
    }
}
