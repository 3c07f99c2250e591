/*
 * Holds the reply to sending a greeting, carrying the same seven notice fields as the single-send
 * reply plus a list of HelloBean entries. The shared Gson instance fills everything from JSON, and
 * a parse exception yields null. Unlike the other notice replies here, nothing is logged before
 * parsing.
 */
package com.ixdarix.knowchat.network.topack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.bean.HelloBean;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.List;

/**
 * 信息发送打招呼（服务器响应数据）
 */

public class NoticeSendSayHelloToPack extends BasicToPack{

    private String isPush;
    private String noticeID;
    private String noticeTime;
    private String debit;
    private String credit;
    private String sendFlag;
    private String noticeBody;
    /**
     * Stays null, not empty, when the reply has no greeting list, so check for null before
     * iterating.
     */
    private List<HelloBean> helloS;

    /**
     * These six status strings match the single-send reply's constants, except that no
     * image-rejection constant is defined here.
     */
    public static final String SUCCESS_Price_Change = "#SUCCESS#$Price_Change$";

    public static final String SUCCESS_Balance_Enough = "#SUCCESS#$Balance_Enough$";

    public static final String SUCCESS_ContainsIllegalField = "#SUCCESS#$ContainsIllegalField$";

    public static final String FAILURE_HisBlack = "#FAILURE#$HisBlack$";

    public static final String FAILURE_Balance_NotEnough = "#FAILURE#$Balance_NotEnough$";

    public static final String FAILURE_ContainsIllegalField = "#FAILURE#$ContainsIllegalField$";

    /**
     * Only noticeID and noticeTime start as empty strings; every other field is null unless the
     * JSON supplies it.
     */
    public NoticeSendSayHelloToPack(){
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

    public List<HelloBean> getHelloS() {
        return helloS;
    }

    public static NoticeSendSayHelloToPack parse(String result){
        try {
            return ManagerHolder.getInstance().getGson().fromJson(result,NoticeSendSayHelloToPack.class);
        }catch (Exception e){
            return null;
        }
    }
}
