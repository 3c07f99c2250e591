package com.ixdarix.knowchat.group.notice.meet;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeActionCallback;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;

/**
 * Answer to the paid say-hello prompt: confirming sends the greeting as a paid one, cancelling
 * records the send as failed.
 */
class MeetNoticeActionCallback implements NoticeActionCallback.NoticeActionListener {
    final MeetUserFragment fragment;
    final Notice notice;
    final NoticeDetail detail;
    final NoticeItem item;

    MeetNoticeActionCallback(MeetUserFragment fragment, Notice notice, NoticeDetail detail, NoticeItem item) {
        this.fragment = fragment;
        this.notice = notice;
        this.detail = detail;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        notice.isValid = "No";
        fragment.noticeSender.sendSayHelloRequest(false, notice, detail, item);
    }

    @Override
    public void onCancel() {
        fragment.noticeSender.updateSendStatus("failure", detail, item);
    }
}
