/*
 * Relays events from the in-call NoticeSender to NoticeInCallFragment. Sent results go to
 * onNoticeSent, finish and low-balance warnings open the recharge dialog, and failures refresh the
 * gift dialog's list.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.utils.ToastUtils;

class InCallPresenterListener implements NoticeSender.NoticeSendListener {

    final NoticeInCallFragment owner;

    InCallPresenterListener(NoticeInCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSent(String status, Notice pojo, NoticeDetail detail, NoticeItem reason) {
        owner.onNoticeSent(status, pojo, detail, reason);
    }

    @Override
    public void onFinish() {
        // Every finish event opens the recharge dialog, whatever the result of the send.
        owner.showWalletDialog(true);
    }

    @Override
    public void onWarning(String warning) {
        // Only this exact warning string opens the recharge dialog; any other warning is ignored.
        if ("#FAILURE#$LackOfMoney$".equals(warning)) {
            owner.showWalletDialog(true);
        }
    }

    @Override
    public void onFailed(String errorCode, String text) {
        // With no gift dialog, a failure does nothing at all, so the error code "1" toast is
        // skipped as well.
        if (owner.giftDialog != null) {
            owner.giftDialog.refreshGiftList();
            if ("1".equals(errorCode)) {
                ToastUtils.showToastText(owner.context, "恭喜获得一张夺宝卡");
            }
        }
    }
}
