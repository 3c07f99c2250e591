/*
 * Interprets the server's reply for this send, parsed as NoticeSendSayHelloToPack. It decides
 * whether the notice goes on to NIM, is reported as delivered, is handed to the sender's listener,
 * or fails. When the send flag is "1" on a success reply, the server's time, credit and body are
 * copied into the notice before manager.sendNimMessageWithPush is called. Failures record the
 * notice id, set the failure status and remove the detail through manager.noticeDao.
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
import com.ixdarix.knowchat.network.topack.notice.NoticeSendSayHelloToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

/**
 * NoticeSayHelloCallback<br/>
 * 简信发送结果处理
 *
 */
class NoticeSayHelloCallback extends NetworkResponseListener<NoticeSendSayHelloToPack> {

    final NoticeSender manager;
    final NoticeDetail detail;
    final Notice notice;
    final NoticeItem listener;
    final boolean retry;

    NoticeSayHelloCallback(NoticeSender manager, Class<NoticeSendSayHelloToPack> classOfT, String errorListener,
                           NoticeDetail detail, Notice notice, NoticeItem listener, boolean retry) {
        super(classOfT, errorListener);
        this.manager= manager;
        this.detail = detail;
        this.notice = notice;
        this.listener = listener;
        this.retry = retry;
    }

    @Override
    public void onSuccess(NoticeSendSayHelloToPack returnPack) {
        // detail.credit is taken from getDebit, while notice.credit comes from getCredit. Both
        // detail fields are set before the flag is checked, so they apply even when the reply
        // reports failure.
        detail.noticeTime = returnPack.getNoticeTime();
        detail.credit = returnPack.getDebit();
        String returnFlag = returnPack.getReturnFlag();
        String returnText = StringUtils.extractErrorMessage(returnPack.returnText);

        if ("#SUCCESS#".equals(returnFlag)) {
            if (manager.listener != null) {
                // onStart fires only for a plain "#SUCCESS#" reply, before the NIM step, and not
                // for the other success flags.
                manager.listener.onStart();
            }

            if ("1".equals(returnPack.getSendFlag())) {
                notice.noticeTime = returnPack.getNoticeTime();
                notice.credit = returnPack.getCredit();
                notice.noticeBody = returnPack.getNoticeBody();

                manager.sendNimMessageWithPush(notice, detail, listener, returnPack.getIsPush());

                // A first attempt is always tracked. A retry is tracked only if this notice id was
                // recorded earlier in failedNoticeIds.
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
            // The body is cast to NoticeBodyPersonText only for PersonText notices; the extracted
            // return text is then stored on that body.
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
                // The price change and balance flags leave the send status unchanged. They pass
                // the message together with the notice, detail and item to manager.listener, and
                // do nothing when it is null.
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

        // The id is added on every failure, whatever retry is, so a later successful retry of this
        // notice passes the tracking check.
        manager.failedNoticeIds.add(notice.noticeID);

        String returnFlag = failure.getReturnFlag();
        if ("#FAILURE#$HisBlack$".equals(returnFlag)) {
            // 您已被对方拉进黑名单
            ToastUtils.showToastText(MyApplication.getInstance(), failure.getReturnText());
        } else if ("#FAILURE#$Balance_NotEnough$".equals(returnFlag)) {
            // 余额不足提醒充值
            if (manager.listener != null) {
                manager.listener.onFinish();
            }
        } else if ("#FAILURE#$ContainsIllegalField$".equals(returnFlag)) {
            if ("#PER#$PersonText$".equals(notice.noticeType)) {
                ((NoticeBodyPersonText) detail.body).containsIllegalField = failure.getReturnText();
            }
        } else {
            // 失败
            ToastUtils.showToastText(MyApplication.getInstance(), failure.getReturnText());
        }

        // The raw body is parsed again only to recover a server notice time. If parsing gives null
        // or the time is empty, the earlier detail.noticeTime stays.
        NoticeSendSayHelloToPack returnPack = NoticeSendSayHelloToPack.parse(failure.getRawResponse());
        if (returnPack != null && StringUtils.isNotEmpty(returnPack.getNoticeTime())) {
            detail.noticeTime = returnPack.getNoticeTime();
        }

        manager.updateSendStatus("failure", detail, listener);

        // 发送简信失败，更新关联信息
        List<NoticeDetail> detailList = manager.noticeDao.loadNoticeDetails(detail.picker);
        // With two or more loaded details (for example, three), the one at index 1 is passed along
        // with this detail. With fewer, null is passed, and a null list skips removal.
        if (detailList != null) {
            if (detailList.size() >= 2) {
                manager.noticeDao.removeNoticeDetail(detail.picker, detail, detailList.get(1));
            } else {
                manager.noticeDao.removeNoticeDetail(detail.picker, detail, null);
            }
        }
    }
}
