/*
 * Confirm and cancel callback for a notice action dialog on the visitor screen, bound to one
 * notice, detail, and item. Confirming sets the notice's isValid to "No", sends again through the
 * activity's current noticeProcessor, and dismisses the loading dialog. Cancelling records a
 * "failure" send status for that detail and item.
 */
package com.ixdarix.knowchat.activity.mine;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeActionCallback;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;

class VisitorNoticeSendCallback implements NoticeActionCallback.NoticeActionListener {
    final MineVisitorListActivity activity;
    final Notice notice;
    final NoticeDetail detail;
    final NoticeItem item;

    VisitorNoticeSendCallback(MineVisitorListActivity activity, Notice notice, NoticeDetail detail, NoticeItem item) {
        this.activity = activity;
        this.notice = notice;
        this.detail = detail;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        // The flag is changed before the call below, so the new request carries "No".
        notice.isValid = "No";
        // The call uses whichever NoticeSender the last greeting click stored, so that field must
        // already be set.
        activity.noticeProcessor.sendSayHelloRequest(false, notice, detail, item);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.noticeProcessor.updateSendStatus("failure", detail, item);
    }
}
