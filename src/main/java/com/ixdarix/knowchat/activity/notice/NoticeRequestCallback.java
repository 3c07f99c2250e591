/*
 * Maps the NIM SDK's success, failure and exception callbacks onto a success or failure status for
 * the given detail and item, then closes the NIM send timing.
 */
package com.ixdarix.knowchat.activity.notice;

import com.netease.nimlib.sdk.RequestCallback;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;

/**
 * NoticeRequestCallback<br/>
 * 告之消息发送结果处理
 *
 */
class NoticeRequestCallback implements RequestCallback<Void> {

    final NoticeSender manager;
    final NoticeDetail detail;
    final NoticeItem listener;

    NoticeRequestCallback(NoticeSender manager, NoticeDetail detail, NoticeItem listener) {
        this.manager = manager;
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void param) {
        // 消息已投递
        manager.updateSendStatus("success", detail, listener);
        // Success is labelled with an empty string. onFailed passes the code as text (for example,
        // 408 becomes "408"), and onException passes getMessage(), which can be null.
        AnalyticsTracker.endNoticeSendByNIMTimer("");
    }

    @Override
    public void onFailed(int code) {
        // 消息投递失败
        manager.updateSendStatus("failure", detail, listener);
        // 统计代码
        AnalyticsTracker.endNoticeSendByNIMTimer(String.valueOf(code));
    }

    @Override
    public void onException(Throwable exception) {
        // 消息投递失败
        manager.updateSendStatus("failure", detail, listener);
        // 统计代码
        AnalyticsTracker.endNoticeSendByNIMTimer(exception.getMessage());
    }
}
