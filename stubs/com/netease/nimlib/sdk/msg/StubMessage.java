// Stand-in for the NetEase NIM SDK (not served): the message object that the stand-in builds and delivers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

final class StubMessage implements IMMessage {

    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String fromAccount;
    private final MsgDirectionEnum direct;
    private final MsgTypeEnum msgType;
    private final MsgAttachment attachment;
    private final long time;
    private CustomMessageConfig config;
    private String pushContent;
    private Map<String, Object> pushPayload;

    StubMessage(String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgDirectionEnum direct,
            MsgTypeEnum msgType, MsgAttachment attachment) {
        this(UUID.randomUUID().toString(), sessionId, sessionType, fromAccount, direct, msgType, attachment,
                System.currentTimeMillis());
    }

    StubMessage(String uuid, String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgDirectionEnum direct,
            MsgTypeEnum msgType, MsgAttachment attachment, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.direct = direct;
        this.msgType = msgType;
        this.attachment = attachment;
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    /** The copy that the receiver gets: from the sender's side, in its session, with the attachment as parsed there. */
    StubMessage received(MsgAttachment parsed) {
        StubMessage copy = new StubMessage(uuid, fromAccount, sessionType, fromAccount, MsgDirectionEnum.In, msgType,
                parsed, time);
        copy.config = config;
        copy.pushContent = pushContent;
        copy.pushPayload = pushPayload;
        return copy;
    }
}
