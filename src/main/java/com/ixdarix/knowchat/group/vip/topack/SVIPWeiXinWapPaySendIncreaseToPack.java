package com.ixdarix.knowchat.group.vip.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

/**
 * SVIPWeiXinWapPaySendIncrease reply: the address of the WeChat H5 payment.
 */
public class SVIPWeiXinWapPaySendIncreaseToPack extends BasicToPack {

    private String postUrl = "";

    public String getPostUrl() {
        return postUrl;
    }

    /**
     * The reply is JSON (DataType=1); returns null when it does not parse.
     */
    public static SVIPWeiXinWapPaySendIncreaseToPack parse(String response) {
        SVIPWeiXinWapPaySendIncreaseToPack toPack = null;
        try {
            toPack = ManagerHolder.getInstance().getGson().fromJson(response, SVIPWeiXinWapPaySendIncreaseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toPack;
    }

    /**
     * The flag of a reply that the server cannot carry out.
     */
    public final String WX_TOOL_TIPS_ERROR = "#FAILURE#$ToolTipsError$";
}
