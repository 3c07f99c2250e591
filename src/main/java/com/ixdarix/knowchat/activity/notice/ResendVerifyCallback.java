/*
 * Handles the server's answer to a resend check started by NoticeSender.resendVerify. Depending on
 * the needResend flag it marks the message delivered, forwards it through NIM, or runs a full
 * resend by body type. A request failure marks the message failed.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.notice.NoticeResendVerifyNewToPack;

class ResendVerifyCallback extends NetworkResponseListener
{
    final NoticeSender outer;
    final NoticeDetail detail;
    final NoticeItem sendContext;
    final Notice notice;

    ResendVerifyCallback(NoticeSender outer, Class responseClass, String apiName, NoticeDetail detail, NoticeItem sendContext, Notice notice) {
        super(responseClass, apiName);
        this.outer = outer;
        this.detail = detail;
        this.sendContext = sendContext;
        this.notice = notice;
    }

    @Override
    public void onSuccess(BasicToPack response)
    {
        // The cast holds because resendVerify registers this callback with
        // NoticeResendVerifyNewToPack as the response class.
        NoticeResendVerifyNewToPack resendNoticeVerifyToPack = (NoticeResendVerifyNewToPack) response;
        handleResendResult(resendNoticeVerifyToPack);
    }

    /**
     * 处理重发验证响应结果
     *
     * @param resendNoticeVerifyToPack 响应结果载体
     */
    public void handleResendResult(NoticeResendVerifyNewToPack resendNoticeVerifyToPack) {
        // "0" means no resend is needed. The detail and list item get success, the server time and
        // the credit, and are then saved.
        if ("0".equals(resendNoticeVerifyToPack.getNeedResend())) {// 不需要重发
            detail.box = "success";
            detail.noticeTime = resendNoticeVerifyToPack.getNoticeTime();
            detail.credit = resendNoticeVerifyToPack.getCredit();

            sendContext.status = "success";
            sendContext.time = resendNoticeVerifyToPack.getNoticeTime();

            outer.noticeDao.saveDetailWithResource(detail, sendContext);

        } else if ("1".equals(resendNoticeVerifyToPack.getNeedResend())) {// 需要重发
            // "1" means the message needs resending. The time and credit go onto the notice before
            // the body XML is rebuilt, then it is forwarded through NIM with the server's push
            // flag.
            notice.noticeTime = resendNoticeVerifyToPack.getNoticeTime();

            notice.credit = resendNoticeVerifyToPack.getCredit();
            notice.noticeBody = notice.getNoticeBodyXml();
            detail.noticeTime = resendNoticeVerifyToPack.getNoticeTime();

            outer.sendNimMessageWithPush(notice, detail, sendContext, resendNoticeVerifyToPack.getIsPush());

        } else {
            // Any other value, null included, triggers a full resend by body type. Afterwards the
            // ID joins failedNoticeIds.
            notice.noticeTime = resendNoticeVerifyToPack.getNoticeTime();
            outer.dispatchSend(notice, detail, sendContext);
            //加入失败队列
            outer.failedNoticeIds.add(this.notice.noticeID);
        }
    }

    @Override
    public void onFailure(ResponseData responseData)
    {
        super.onFailure(responseData);

        // A failed check marks both rows failed but leaves failedNoticeIds unchanged.
        detail.box = "failure";
        sendContext.status = "failure";

        outer.noticeDao.saveDetailWithResource(detail, sendContext);
    }
}
