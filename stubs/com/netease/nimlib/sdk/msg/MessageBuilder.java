// Stand-in for the NetEase NIM SDK (not served): builds outgoing messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MessageBuilder {

    public static com.netease.nimlib.sdk.msg.model.IMMessage createCustomMessage(String sessionId,
            SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new StubMessage(sessionId, sessionType, NIMClient.getCurrentAccount(), MsgDirectionEnum.Out,
                MsgTypeEnum.custom, attachment);
    }
}
