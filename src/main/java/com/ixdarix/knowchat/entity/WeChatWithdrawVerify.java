/*
 * Builds the WeChat payout request for the WeChatWithdrawVerify port from a member ID, an amount
 * string and an OpenID. buildRequestUrl gives the PortCall address and toXml gives the body;
 * nothing here reads a reply.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

/**
 * <p/>
 * 类说明：
 * “微信拨款”提交
 */

public class WeChatWithdrawVerify {

    public final String code = "16_158";
    public String memberId = "";  // 用户聊知号
    public String amount = "";  // 微信拨款发送提现金额
    public String openId = "";  // 微信拨款openid

    public WeChatWithdrawVerify(String memberId, String amount, String openId) {
        this.memberId = memberId;
        this.amount = amount;
        this.openId = openId;
    }

    /**
     * A new hyphen-free, upper-case UUID is generated on each call as the Unid.
     */
    public String buildRequestUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath
                + "PortCall?Unid=" + unid + "&Port=WeChatWithdrawVerify";
    }

    /**
     * Body order is MemberID, Amount, OpenID; amount is a string and is sent exactly as passed.
     */
    public String toXml() {
        StringBuffer sbXml = new StringBuffer();
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sbXml.append("<WeChatWithdrawVerifyOnPack>");
        sbXml.append("<MemberID>" + memberId + "</MemberID>");
        // memberId and amount are inserted as given. Only openId goes through
        // XmlEscapeUtils.encodeText.
        sbXml.append("<Amount>" + amount + "</Amount>");
        sbXml.append("<OpenID>" + XmlEscapeUtils.escapeXml(openId) + "</OpenID>");
        sbXml.append("</WeChatWithdrawVerifyOnPack>");

        return sbXml.toString();
    }
}
