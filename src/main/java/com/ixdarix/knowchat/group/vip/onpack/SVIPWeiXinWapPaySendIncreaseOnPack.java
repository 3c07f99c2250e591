package com.ixdarix.knowchat.group.vip.onpack;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;
import java.util.UUID;

/**
 * Opens a WeChat H5 order for an SVIP package.
 * The body is the XML of the SVIPWeiXinWapPaySendIncrease port; the caller sends it to Port=SVIPWeiXinWapPaySendIncrease.
 */
public class SVIPWeiXinWapPaySendIncreaseOnPack extends BasicOnPack {

    private String memberID = "";
    private String out_Trade_No = "";
    private String total_Fee = "";
    private String monthNum = "";
    private String chargeAccess = "";
    private String chargeScene = "";

    public SVIPWeiXinWapPaySendIncreaseOnPack() {
    }

    public SVIPWeiXinWapPaySendIncreaseOnPack(String memberID, String out_Trade_No, String total_Fee, String monthNum, String chargeAccess, String chargeScene) {
        this.memberID = memberID;
        this.out_Trade_No = out_Trade_No;
        this.total_Fee = total_Fee;
        this.monthNum = monthNum;
        this.chargeAccess = chargeAccess;
        this.chargeScene = chargeScene;
    }


    public String getSVIPWeiXinWapPaySendIncreaseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.SERVER_HOST + ServerConfig.SERVER_PATH + "PortCall?Unid=" + unid + "&Port=SVIPWeiXinWapPaySendIncrease";
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SVIPWeiXinWapPaySendIncreaseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<Out_Trade_No>" + XmlEscapeUtils.escapeXml(out_Trade_No) + "</Out_Trade_No>")
                .append("<Total_Fee>" + XmlEscapeUtils.escapeXml(total_Fee) + "</Total_Fee>")
                .append("<MonthNum>" + XmlEscapeUtils.escapeXml(monthNum) + "</MonthNum>")
                .append("<ChargeAccess>" + XmlEscapeUtils.escapeXml(chargeAccess) + "</ChargeAccess>")
                .append("<ChargeScene>" + XmlEscapeUtils.escapeXml(chargeScene) + "</ChargeScene>")
                .append("</SVIPWeiXinWapPaySendIncreaseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "SVIPWeiXinWapPaySendIncrease";
    }
}
