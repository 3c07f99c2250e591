/*
 * Conversation-list row built from a Notice. The incoming constructor takes the peer and profile
 * from the sender, and the outgoing one takes the peer from the picker and the profile from its
 * arguments. Both fill content with the body's main remark, or a localized parse-error text when
 * the body did not parse. Equality and hashing use only the peer, so a list holds one item per
 * conversation partner.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;

import com.ixdarix.knowchat.R;

/**
 * 消息会话展示对象（Message-Item）
 *
 */
public class NoticeItem {
    /**
     * 对方（聊天好友）ID
     */
    public String peer;

    /**
     * 对方（聊天好友）头像
     */
    public String peerIcon;

    /**
     * 对方（聊天好友）昵称
     */
    public String peerNickName;

    /**
     * 消息ID
     */
    public String noticeId;

    /**
     * 消息时间
     */
    public String time;

    /**
     * 消息内容
     */
    public String content;

    /**
     * 消息状态，如 sending（发出）、received（收到）
     */
    public String status;

    /**
     * 消息流向:0=发出，1=来自
     */
    public String direction;

    /**
     * Every field starts as "", so a default item has a non-null peer for equals and hashCode.
     */
    public NoticeItem() {
        super();
        this.noticeId = "";
        this.content = "";
        this.peer = "";
        this.peerIcon = "";
        this.peerNickName = "";
        this.time = "";
        this.status = "";
        this.direction = "";
    }

    /**
     * 消息流向为“来自”
     */
    public NoticeItem(Context context, Notice notice) {
        super();
        if (notice == null) {
            throw new NullPointerException("notice cannot be null");
        }
        this.peer = notice.sender;
        this.peerIcon = notice.senderIconImage;
        this.peerNickName = notice.senderNickName;
        this.noticeId = notice.noticeID;
        this.time = notice.noticeTime;
        this.content = resolveMainRemark(context, notice);
        this.status = "received";
        this.direction = "1";
    }

    /**
     * 消息流向为“发出”
     */
    public NoticeItem(Context context, Notice notice, String peerIcon, String peerNickName) {
        super();
        if (notice == null) {
            throw new NullPointerException("notice cannot be null");
        }
        // For a sent notice the peer is the recipient, and its icon and nickname come from the
        // caller because the notice carries only the sender's profile.
        this.peer = notice.picker;
        this.peerIcon = peerIcon;
        this.peerNickName = peerNickName;
        this.noticeId = notice.noticeID;
        this.time = notice.noticeTime;
        this.content = resolveMainRemark(context, notice);
        this.status = "sending";
        this.direction = "0";
    }

    /**
     * A null noticeBodyObj means the body failed to parse, so the resource string is shown in
     * place of a summary.
     */
    private String resolveMainRemark(Context context, Notice notice) {
        if (notice.noticeBodyObj != null) {
            return notice.noticeBodyObj.getNoticeMainRemark(context);
        }
        return context.getString(R.string.kc_noticebody_parse_error);
    }

    /**
     * 以对方ID判断是否为同一会话
     */
    @Override
    public boolean equals(Object o) {
        // Items with the same peer are equal whatever their id, time or direction, so an incoming
        // and an outgoing item for the same friend match.
        if (o instanceof NoticeItem) {
            return this.peer.equals(((NoticeItem) o).peer);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the peer alone, in step with equals; a null peer hashes to 0.
        return this.peer == null ? 0 : this.peer.hashCode();
    }
}
