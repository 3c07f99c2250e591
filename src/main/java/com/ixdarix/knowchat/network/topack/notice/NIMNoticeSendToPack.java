/*
 * Holds the reply to sending a notice. parse logs the raw JSON, then the shared Gson instance
 * fills the seven string fields, and any exception is swallowed so the result is null. Seven
 * constant status strings are also defined here, each an outcome marker followed by a reason
 * wrapped in dollar signs.
 */
package com.ixdarix.knowchat.network.topack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.Logger;

/**
 * 信息发送（服务器响应数据）
 * 对应接口：「NIMNoticeSend」
 */

public class NIMNoticeSendToPack extends BasicToPack implements NetworkTag{

    private String isPush;
    private String noticeID;
    private String noticeTime;
    private String debit;
    private String credit;
    private String sendFlag;
    private String noticeBody;

    /**
     * These constants are exact strings with their delimiters included; the two
     * ContainsIllegalField constants differ only in their SUCCESS or FAILURE marker.
     */
    public static final String SUCCESS_Price_Change = "#SUCCESS#$Price_Change$";

    public static final String SUCCESS_Balance_Enough = "#SUCCESS#$Balance_Enough$";

    public static final String SUCCESS_ContainsIllegalField = "#SUCCESS#$ContainsIllegalField$";

    public static final String FAILURE_HisBlack = "#FAILURE#$HisBlack$";

    public static final String FAILURE_Balance_NotEnough = "#FAILURE#$Balance_NotEnough$";

    public static final String FAILURE_ContainsIllegalField = "#FAILURE#$ContainsIllegalField$";

    public static final String FAILURE_Image_Illegal = "#FAILURE#$Image_Illegal$";

    public static NIMNoticeSendToPack parse(String result){
        try {
            Logger.info("NIMNoticeSend Response:"+result);
            return ManagerHolder.getInstance().getGson().fromJson(result,NIMNoticeSendToPack.class);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Only noticeID and noticeTime default to empty strings; the other fields stay null when their
     * keys are missing.
     */
    public NIMNoticeSendToPack(){
        this.noticeID = "";
        this.noticeTime = "";
    }

    public String getIsPush() {
        return isPush;
    }

    public String getNoticeID() {
        return noticeID;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }

    public String getSendFlag() {
        return sendFlag;
    }

    public String getNoticeBody() {
        return noticeBody;
    }
}
