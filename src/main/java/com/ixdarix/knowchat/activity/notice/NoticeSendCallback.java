/*
 * Interprets the server's reply to an NIMNoticeSendOnPack request and routes the notice onward. On
 * a success flag it does one of three things: continues to NIM through
 * manager.sendNimMessageWithPush when the send flag is "1", reports delivery, or lets
 * manager.listener handle a price or balance change. On failure it records the notice id and sets
 * the failure status. Depending on the flag, it also marks illegal text, deletes stored details
 * for person images, or calls listener.onFinish. handleResponse takes the raw content and closes
 * the send timer.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.notice.NIMNoticeSendOnPack;
import com.ixdarix.knowchat.network.topack.notice.NIMNoticeSendToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class NoticeSendCallback extends NetworkResponseListener<NIMNoticeSendToPack> {

    final NoticeSender manager;
    /**
     * Kept only for its notice type, which labels the timer in handleResponse.
     */
    final NIMNoticeSendOnPack sendPack;
    final NoticeDetail detail;
    final Notice notice;
    final NoticeItem listener;
    final boolean retry;

    NoticeSendCallback(NoticeSender manager, Class<NIMNoticeSendToPack> classOfT, String errorListener,
                       NIMNoticeSendOnPack sendPack, NoticeDetail detail, Notice notice, NoticeItem listener,
                       boolean retry) {
        super(classOfT, errorListener);
        this.manager = manager;
        this.sendPack = sendPack;
        this.detail = detail;
        this.notice = notice;
        this.listener = listener;
        this.retry = retry;
    }

    @Override
    public void onSuccess(NIMNoticeSendToPack returnPack) {
        detail.noticeTime = returnPack.getNoticeTime();
        // Written before the flag is inspected, so even rejected replies update the detail's time
        // and its credit, which comes from getDebit.
        detail.credit = returnPack.getDebit();
        String returnFlag = returnPack.getReturnFlag();
        String returnText = StringUtils.extractErrorMessage(returnPack.returnText);

        if ("#SUCCESS#".equals(returnFlag)) {

            if ("1".equals(returnPack.getSendFlag())) {
                notice.noticeTime = returnPack.getNoticeTime();
                notice.credit = returnPack.getCredit();
                notice.noticeBody = returnPack.getNoticeBody();

                manager.sendNimMessageWithPush(notice, detail, listener, returnPack.getIsPush());

                // First attempts are always tracked. Retries are tracked only when failedNoticeIds
                // already holds this id, which onFailure adds.
                if (retry) {
                    if (manager.failedNoticeIds.contains(notice.noticeID)) {
                        AnalyticsTracker.trackSendMessage(notice.noticeType);
                    }
                } else {
                    AnalyticsTracker.trackSendMessage(notice.noticeType);
                }

            } else {
                // 消息已投递
                manager.updateSendStatus("success", detail, listener);
            }

        } else if ("#SUCCESS#$ContainsIllegalField$".equals(returnFlag)) {
            // Only PersonText notices have their body cast and marked with the extracted return
            // text.
            if ("#PER#$PersonText$".equals(notice.noticeType)) {
                ((NoticeBodyPersonText) detail.body).containsIllegalField = returnText;
            }

            if ("1".equals(returnPack.getSendFlag())) {
                // 内容可能存在敏感词汇，服务端发送成功
                notice.noticeTime = returnPack.getNoticeTime();
                notice.credit = returnPack.getCredit();
                notice.noticeBody = returnPack.getNoticeBody();

                manager.sendNimMessageWithPush(notice, detail, listener, returnPack.getIsPush());

            } else {
                // 内容可能存在敏感词汇，消息已投递
                manager.updateSendStatus("success", detail, listener);
            }

        } else if ("#SUCCESS#$Price_Change$".equals(returnFlag)) {
            // 单价异动
            if (manager.listener != null) {
                // Both flags hand the decision to manager.listener and do not change the send
                // status here. With no listener, nothing happens.
                manager.listener.onSent(returnText, notice, detail, listener);
            }

        } else if ("#SUCCESS#$Balance_Enough$".equals(returnFlag)) {
            if (manager.listener != null) {
                manager.listener.onSent(returnText, notice, detail, listener);
            }

        } else {
            // 失败
            ToastUtils.showToastText(MyApplication.getInstance(), returnText);
            manager.updateSendStatus("failure", detail, listener);
        }
    }

    @Override
    public void onFailure(ResponseData failure) {
        super.onFailure(failure);

        // Recorded for every failure, including retries, so a later successful retry passes the
        // tracking check.
        manager.failedNoticeIds.add(notice.noticeID);

        String returnFlag = failure.getReturnFlag();

        if ("#FAILURE#$ContainsIllegalField$".equals(returnFlag)) {

            if ("#PER#$PersonText$".equals(notice.noticeType)) {
                ((NoticeBodyPersonText) detail.body).containsIllegalField = failure.getReturnText();
            }

            // 可选信息
            NIMNoticeSendToPack returnPack = NIMNoticeSendToPack.parse(failure.getRawResponse());
            // The raw response is parsed again only to pick up a server notice time. A null result
            // or an empty time leaves detail.noticeTime as it was.
            if (returnPack != null && StringUtils.isNotEmpty(returnPack.getNoticeTime())) {
                detail.noticeTime = returnPack.getNoticeTime();
            }

            // 内容可能存在敏感词汇
            manager.updateSendStatus("failure", detail, listener);

        } else if ("#FAILURE#$Image_Illegal$".equals(returnFlag)) {
            // 可选信息
            NIMNoticeSendToPack returnPack = NIMNoticeSendToPack.parse(failure.getRawResponse());
            if (returnPack != null && StringUtils.isNotEmpty(returnPack.getNoticeTime())) {
                detail.noticeTime = returnPack.getNoticeTime();
            }

            // 图片地址非法
            manager.updateSendStatus("failure", detail, listener);

            // For person images, every stored detail of this picker is deleted and a toast is
            // shown; other notice types keep their details.
            if ("#PER#$PersonImage$".equals(notice.noticeType)) {
                manager.noticeDao.deleteNoticeDetails(detail.picker);
                ToastUtils.showToastText(MyApplication.getInstance(), "您发送的内容涉嫌违规");
            }

        } else {
            // Balance_NotEnough calls listener.onFinish without a toast; every other flag here
            // shows the server's return text.
            if ("#FAILURE#$Balance_NotEnough$".equals(returnFlag)) {
                // 余额不足提醒充值
                if (manager.listener != null) {
                    manager.listener.onFinish();
                }
            } else {
                // 失败
                ToastUtils.showToastText(MyApplication.getInstance(), failure.getReturnText());
            }

            // 可选信息
            NIMNoticeSendToPack returnPack = NIMNoticeSendToPack.parse(failure.getRawResponse());
            if (returnPack != null && StringUtils.isNotEmpty(returnPack.getNoticeTime())) {
                detail.noticeTime = returnPack.getNoticeTime();
            }

            // 消息投递失败
            manager.updateSendStatus("failure", detail, listener);
        }
    }

    @Override
    public void handleResponse(String content) {
        super.handleResponse(content);

        // Parsed after the superclass has handled the content. For example, flag "#SUCCESS#" with
        // send flag "1" ends the timer with 1, while unparseable content ends it with an empty
        // flag and 0.
        NIMNoticeSendToPack returnPack = NIMNoticeSendToPack.parse(content);
        if (returnPack != null) {
            AnalyticsTracker.endNoticeSendTimer(sendPack.getNoticeType(), returnPack.returnFlag, NumberUtils.toInt(returnPack.getSendFlag()));
        } else {
            AnalyticsTracker.endNoticeSendTimer(sendPack.getNoticeType(), "", 0);
        }
    }
}
