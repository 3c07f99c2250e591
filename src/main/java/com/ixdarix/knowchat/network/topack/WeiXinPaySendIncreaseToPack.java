/*
 * Holds the signing parameters the server returns for a payment request: app id, nonce string,
 * prepay id, timestamp, signature, merchant id and merchant order number. parse fills the private
 * fields from JSON with the shared Gson instance, which sets them by reflection. There are no
 * setters, so parse is the only shown way they get values, and it returns null when decoding
 * throws.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;

/**
 * <h3>功能描述：签名里面携带参数</h3>
 *
 */
public class WeiXinPaySendIncreaseToPack extends BasicToPack implements NetworkTag {

    /**
     * 微信ID
     */
    private String appid;

    /**
     * Every getter returns null when its key is missing from the JSON.
     */
    private String noncestr;

    private String prepay_id;
    private String timestamp;

    private String sign;

    /**
     * 商户号
     */
    private String partnerid;

    /**
     * 商户单号
     */
    private String out_trade_no;


    /**
     * 解析 返回的数据
     */
    public static WeiXinPaySendIncreaseToPack parse(String orderInfo) {
        WeiXinPaySendIncreaseToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(orderInfo, WeiXinPaySendIncreaseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }

    /**
     * 微信ID
     */
    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * 商户号
     */
    public String getPartnerid() {
        return partnerid;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }


}
