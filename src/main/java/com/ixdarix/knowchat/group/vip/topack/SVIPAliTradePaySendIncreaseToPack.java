package com.ixdarix.knowchat.group.vip.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * SVIPAliTradePaySendIncrease reply: the address that starts the Alipay payment.
 */
public class SVIPAliTradePaySendIncreaseToPack extends BasicToPack {

    private String postUrl = "";

    public String getPostUrl() {
        return postUrl;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static SVIPAliTradePaySendIncreaseToPack parse(String response) {
        SVIPAliTradePaySendIncreaseToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, SVIPAliTradePaySendIncreaseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }
}
