/*
 * Maps NoticeSender events onto NoticePersonActivity UI. A sent notice is passed to the activity's
 * send confirmation, and finishing shows the insufficient-balance prompt. A lack-of-money warning
 * closes the gift panel before showing that prompt. A failure refreshes the gift list and may show
 * a toast.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 信息发送回调的监听
 */
class NoticeActionCallback implements NoticeSender.NoticeSendListener {

    private final NoticePersonActivity activity;

    NoticeActionCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSent(String showType, Notice notice, NoticeDetail detail, NoticeItem tryInfo) {
        this.activity.showSendConfirm(showType, notice, detail, tryInfo);
    }

    @Override
    public void onFinish() {
        this.activity.showInsufficientBalance(true);
    }

    @Override
    public void onWarning(String flag) {
        // Only this one flag is acted on; any other warning is ignored.
        if ("#FAILURE#$LackOfMoney$".equals(flag)) {
            this.activity.toggleGiftPanel(false);
            this.activity.showInsufficientBalance(true);
        }
    }

    @Override
    public void onFailed(String flag, String errorText) {
        // With no gift panel, a failure gives neither a refresh nor a toast; the fixed reward
        // toast appears only when the error text is empty and the flag is "1".
        if (this.activity.giftPanel != null) {
            this.activity.giftPanel.refreshGiftList();
            if (StringUtils.isNotEmpty(errorText)) {
                ToastUtils.showToastText(this.activity.appContext, errorText);
            } else {
                if ("1".equals(flag)) {
                    ToastUtils.showToastText(this.activity.appContext, "恭喜获得一张夺宝卡");
                }
            }
        }
    }
}
