/*
 * Answers the confirm dialog for a sent notice, holding the notice, its detail and the try info.
 * Confirming sets isValid to "No" and sends the notice again through the chat controller with
 * false as the first argument. Cancelling marks the send as "failure". The NoticeActionCallback
 * here comes from the dialog package, not the send listener in this package.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeActionCallback;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;

class NoticeSaveCallback implements NoticeActionCallback.NoticeActionListener {
    private final NoticePersonActivity activity;
    private final Notice notice;
    private final NoticeDetail detail;
    private final NoticeItem tryInfo;

    NoticeSaveCallback(NoticePersonActivity activity, Notice notice, NoticeDetail detail, NoticeItem tryInfo) {
        this.activity = activity;
        this.notice = notice;
        this.detail = detail;
        this.tryInfo = tryInfo;
    }

    @Override
    public void onConfirm() {
        this.notice.isValid = "No";
        this.activity.chatController.sendNimNotice(false, this.notice, this.detail, this.tryInfo);
    }

    @Override
    public void onCancel() {
        this.activity.chatController.updateSendStatus("failure", this.detail, this.tryInfo);
    }
}
