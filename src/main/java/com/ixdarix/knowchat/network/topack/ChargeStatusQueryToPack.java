/*
 * Reply with the other party's payment status, read from JSON by Gson into three string fields.
 * Each field stays an empty string when its key is missing.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * 获取对方支付状态
 */
public class ChargeStatusQueryToPack extends BasicToPack {

    private String chargeStatus = "";//充值状态
    private String chargeAmount = "";//充值金额描述
    /**
     * The interval is kept as text, so a caller that needs a number must convert it.
     */
    private String queryIntervalTime = "";//查询间隔


    public String getChargeStatus() {
        return chargeStatus;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public String getQueryIntervalTime() {
        return queryIntervalTime;
    }

    public static ChargeStatusQueryToPack parse(String json) {
        ChargeStatusQueryToPack toPack = null;
        try{
            // Malformed JSON is caught and the caller gets null.
            toPack = ManagerHolder.getInstance().getGson().fromJson(json, ChargeStatusQueryToPack.class);
        }catch(Exception e){
            e.printStackTrace();
        }

        return toPack;
    }
}
