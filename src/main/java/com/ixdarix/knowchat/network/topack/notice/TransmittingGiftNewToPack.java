/*
 * Holds the reply to sending a gift as eight string fields filled from JSON by the shared Gson
 * instance. parse logs the raw reply first and returns null if Gson throws. With no constructor
 * defaults, any field whose key is missing stays null.
 */
package com.ixdarix.knowchat.network.topack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.Logger;

/**
 * 赠送礼物（服务器响应数据）
 * 对应接口：「TransmittingGiftNew」
 */

public class TransmittingGiftNewToPack extends BasicToPack implements NetworkTag{

    private String residualMoney;
    private String clientMessageID;
    private String clientMessageIDTime;
    private String isShowPop;
    private String giftCredit;
    private String tipsText;
    private String sendFlag;
    private String isPush;

    /**
     * Exact status text for the insufficient-money outcome, including its # and $ delimiters; a
     * comparison must use the whole string.
     */
    public static final String FAILURE_LackOfMoney = "#FAILURE#$LackOfMoney$";

    public static TransmittingGiftNewToPack parse(String result){
        try {
            Logger.info("TransmittingGiftNew Response:"+result);
            return ManagerHolder.getInstance().getGson().fromJson(result,TransmittingGiftNewToPack.class);
        }catch (Exception e){
            return null;
        }
    }

    public String getResidualMoney() {
        return residualMoney;
    }

    public String getClientMessageID() {
        return clientMessageID;
    }

    public String getClientMessageIDTime() {
        return clientMessageIDTime;
    }

    public String getIsShowPop() {
        return isShowPop;
    }

    public String getGiftCredit() {
        return giftCredit;
    }

    public String getTipsText() {
        return tipsText;
    }

    public String getSendFlag() {
        return sendFlag;
    }

    public String getIsPush() {
        return isPush;
    }
}
