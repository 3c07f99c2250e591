/*
 * Listener for the NoticeSender that VisitorSendNoticeClickListener creates; it reaches the
 * visitor activity through that click listener's adapter. When sending starts, it toasts "发送成功"
 * and dismisses the greeting dialog. Each sent notice goes to the activity's showNotice, and on
 * finish it calls toggleBalanceDialog(true).
 */
package com.ixdarix.knowchat.activity.mine;

import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.utils.ToastUtils;

class VisitorNoticeCallback extends NoticeSender.NoticeSendListenerAdapter {
    final VisitorSendNoticeClickListener outerClick;

    VisitorNoticeCallback(VisitorSendNoticeClickListener outerClick) {
        this.outerClick = outerClick;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The success toast appears at onStart, before onSent reports any notice.
        ToastUtils.showToastText(outerClick.adapter.activity, "发送成功");
        outerClick.adapter.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSent(String memberId, Notice notice, NoticeDetail requestBody, NoticeItem matched) {
        outerClick.adapter.activity.showNotice(memberId, notice, requestBody, matched);
    }

    @Override
    public void onFinish() {
        outerClick.adapter.activity.toggleBalanceDialog(true);
    }
}
