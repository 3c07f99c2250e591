/*
 * Handles the server's reply to a gift transfer request from NoticeSender. On success it either
 * forwards the gift to the peer through NIM with the server's push setting, or marks it delivered.
 * On failure it records the notice ID in the sender's shared failure list, warns or shows a toast,
 * and marks it failed.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.topack.notice.TransmittingGiftNewToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class GiftSendCallback extends NetworkResponseListener<TransmittingGiftNewToPack>
{
    final NoticeSender outer;
    final NoticeDetail detail;
    final com.ixdarix.knowchat.entity.notice.Notice notice;
    final NoticeItem sendContext;
    /**
     * True when the request was started by resendGift. In that case the gift is counted in
     * analytics only if its ID is already in the sender's failure list.
     */
    final boolean isRetry;

    GiftSendCallback(NoticeSender outer, Class responseClass, String apiName, NoticeDetail detail,
                     com.ixdarix.knowchat.entity.notice.Notice notice, NoticeItem sendContext, boolean isRetry)
    {
        super(responseClass, apiName);
        this.outer = outer;
        this.detail = detail;
        this.notice = notice;
        this.sendContext = sendContext;
        this.isRetry = isRetry;
    }

    @Override
    public void onSuccess(TransmittingGiftNewToPack response)
    {
        if (outer.listener != null)
            outer.listener.onFailed(response.getIsShowPop(), response.getTipsText()); // 显示提示信息

        detail.noticeTime = response.getClientMessageIDTime();

        // Send flag "1" means the gift still has to reach the peer. The credit and time are set on
        // the notice before its body XML is rebuilt, so the forwarded message carries the server
        // values.
        if ("1".equals(response.getSendFlag()))
        {
            notice.noticeTime = response.getClientMessageIDTime();
            ((NoticeBodyGiftNotice) notice.noticeBodyObj).giftCredit = response.getGiftCredit();

            notice.noticeBody = notice.getNoticeBodyXml();
            outer.sendNimMessageWithPush(notice, detail, sendContext,  response.getIsPush());
            // 判断是否是重试
            if (isRetry)
            {
                if (outer.failedNoticeIds.contains(notice.noticeID))
                    AnalyticsTracker.trackSendMessage(notice.noticeType);
            } else
                AnalyticsTracker.trackSendMessage(notice.noticeType);
        } else
            outer.updateSendStatus("success", detail, sendContext); // 更新列表和详情状态
    }

    @Override
    public void onFailure(ResponseData responseData)
    {
        super.onFailure(responseData);

        outer.failedNoticeIds.add(notice.noticeID);

        // A lack-of-money flag goes to the listener as a warning rather than a toast. It is
        // dropped when no listener is set.
        if ("#FAILURE#$LackOfMoney$".equals(responseData.getReturnFlag())) {
            if (outer.listener != null)
                outer.listener.onWarning(responseData.getReturnFlag());
        } else
            ToastUtils.showToastText(MyApplication.getInstance(), responseData.getReturnText());

        // The raw body is parsed again to recover a server message time. If parsing fails or the
        // time is empty, the old value is kept.
        TransmittingGiftNewToPack giftNewToPack = TransmittingGiftNewToPack.parse(responseData.getRawResponse());
        if (giftNewToPack != null && StringUtils.isNotEmpty(giftNewToPack.getClientMessageIDTime()))
            detail.noticeTime = giftNewToPack.getClientMessageIDTime();

        outer.updateSendStatus("failure", detail, sendContext);
    }
}
