/*
 * Answers the confirmation dialog for a notice in a call. Confirming marks the notice invalid and
 * sends it through the fragment's presenter. Cancelling sets the detail's send status to
 * "failure".
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeActionCallback;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;

class NoticeDeleteCallback implements NoticeActionCallback.NoticeActionListener {

    final NoticeInCallFragment fragment;
    final NoticeItem listener;
    final NoticeDetail detail;
    final Notice notice;

    NoticeDeleteCallback(NoticeInCallFragment fragment, Notice notice, NoticeDetail detail, NoticeItem listener) {
        this.fragment = fragment;
        this.notice = notice;
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // Set before sending so the outgoing notice carries the invalid flag.
        notice.isValid = "No";
        fragment.noticePresenter.sendNimNotice(false, notice, detail, listener);
    }

    @Override
    public void onCancel() {
        // No notice is sent on this path; only the status changes.
        fragment.noticePresenter.updateSendStatus("failure", detail, listener);
    }
}
