/*
 * Receives the outcome of a NIM SDK request and turns it into a send status on the shared
 * NoticeSender. It then stops the NIM send timer in AnalyticsTracker with a result label.
 */
package com.ixdarix.knowchat.activity.notice;

import com.netease.nimlib.sdk.RequestCallback;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;

/**
 * NoticeReportCallback<br/>
 * 告之消息发送结果处理
 *
 */
class NoticeReportCallback implements RequestCallback<Void> {

    final NoticeSender manager;
    final NoticeDetail detail;
    final NoticeItem listener;

    NoticeReportCallback(NoticeSender manager, NoticeDetail detail, NoticeItem listener) {
        this.manager = manager;
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void param) {
        // 消息已投递
        manager.updateSendStatus("success", detail, listener);
        // An empty label marks success. Failures pass either the numeric code as text or the
        // exception's message, which can be null.
        AnalyticsTracker.endNoticeSendByNIMTimer("");
    }

    @Override
    public void onFailed(int code) {
        // 消息投递失败
        manager.updateSendStatus("failure", detail, listener);
        AnalyticsTracker.endNoticeSendByNIMTimer(String.valueOf(code));
    }

    @Override
    public void onException(Throwable exception) {
        // 消息投递失败
        manager.updateSendStatus("failure", detail, listener);
        AnalyticsTracker.endNoticeSendByNIMTimer(exception.getMessage());
    }
}
