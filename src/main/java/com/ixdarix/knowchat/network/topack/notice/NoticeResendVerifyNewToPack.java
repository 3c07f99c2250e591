/*
 * Holds the reply to a resend check as four string fields filled from JSON by the shared Gson
 * instance; the raw reply is logged first and null is returned if parsing throws.
 */
package com.ixdarix.knowchat.network.topack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.Logger;

/**
 * 消息再次发送验证（服务器响应数据）
 */

public class NoticeResendVerifyNewToPack extends BasicToPack implements NetworkTag{

    /**
     * No constructor sets defaults, so each of these fields is null when its key is absent from
     * the response.
     */
    private String isPush;
    private String needResend;
    private String noticeTime;
    private String credit;

    public static NoticeResendVerifyNewToPack parse(String result){
        try {
            Logger.info("NoticeResendVerify Response:"+result);
            return ManagerHolder.getInstance().getGson().fromJson(result,NoticeResendVerifyNewToPack.class);
        }catch (Exception e){
            return null;
        }
    }

    public String getNeedResend() {
        return needResend;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getCredit() {
        return credit;
    }

    public String getIsPush() {
        return isPush;
    }
}
