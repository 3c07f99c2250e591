package com.ixdarix.knowchat.group.vip.onpack;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;
import java.util.UUID;

/**
 * Opens a WeChat app order for an SVIP package.
 * The body is the XML of the SVIPAndroidWeiXinPaySendIncrease port; the caller sends it to Port=SVIPAndroidWeiXinPaySendIncrease.
 */
public class SVIPAndroidWeiXinPaySendIncreaseOnPack extends BasicOnPack {

    private String memberID = "";
    private String total_Fee = "";
    private String monthNum = "";
    private String chargeAccess = "";
    private String chargeScene = "";

    public SVIPAndroidWeiXinPaySendIncreaseOnPack() {
    }

    public SVIPAndroidWeiXinPaySendIncreaseOnPack(String memberID, String total_Fee, String monthNum, String chargeAccess, String chargeScene) {
        this.memberID = memberID;
        this.total_Fee = total_Fee;
        this.monthNum = monthNum;
        this.chargeAccess = chargeAccess;
        this.chargeScene = chargeScene;
    }


    public String getVIPWeiXinPaySendIncreaseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.SERVER_HOST + ServerConfig.SERVER_PATH + "PortCall?Unid=" + unid + "&Port=SVIPAndroidWeiXinPaySendIncrease";
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SVIPAndroidWeiXinPaySendIncreaseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<Total_Fee>" + XmlEscapeUtils.escapeXml(total_Fee) + "</Total_Fee>")
                .append("<MonthNum>" + XmlEscapeUtils.escapeXml(monthNum) + "</MonthNum>")
                .append("<ChargeAccess>" + XmlEscapeUtils.escapeXml(chargeAccess) + "</ChargeAccess>")
                .append("<ChargeScene>" + XmlEscapeUtils.escapeXml(chargeScene) + "</ChargeScene>")
                .append("</SVIPAndroidWeiXinPaySendIncreaseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "SVIPAndroidWeiXinPaySendIncrease";
    }
}
