/*
 * Builds the request that submits a withdrawal screenshot, together with the user's WeChat
 * identity, to the WeChatWithdrawIncrease port. The constructor sets all five values, and the two
 * methods turn them into the PortCall URL and the XML body. Unlike the response classes, it does
 * not extend BaseResponse and has no parser.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

/**
 * <p/>
 * 类说明：
 * 提现截图提交
 */

public class WeChatWithdrawIncrease {

    public final String code = "16_159";
    public String memberId = "";  // 用户聊知号
    public String openId = "";  // 用户微信openId
    public String nickName = "";  // 用户微信昵称
    /**
     * A string, so whatever formatting the caller used, e.g. 12.50, is sent unchanged.
     */
    public String amount = "";  // 提现金额
    public String withdrawPic = "";  // 用户微信截图URL

    public WeChatWithdrawIncrease(String memberId, String openId, String nickName, String amount, String withdrawPic) {
        this.memberId = memberId;
        this.openId = openId;
        this.nickName = nickName;
        this.amount = amount;
        this.withdrawPic = withdrawPic;
    }

    public String buildRequestUrl() {
        // The Unid is a fresh hyphen-free, upper-cased UUID, so each call gets its own value.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath
                + "PortCall?Unid=" + unid + "&Port=WeChatWithdrawIncrease";
    }

    /**
     * Element order is MemberID, OpenID, WeChatNickName, Amount, WithdrawPic.
     */
    public String toXml() {
        StringBuffer sbXml = new StringBuffer();
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sbXml.append("<WeChatWithdrawIncreaseOnPack>");
        sbXml.append("<MemberID>" + memberId + "</MemberID>");
        // openId, nickName and withdrawPic pass through XmlEscapeUtils.encodeText, while memberId and
        // amount go in unchanged.
        sbXml.append("<OpenID>" + XmlEscapeUtils.escapeXml(openId) + "</OpenID>");
        sbXml.append("<WeChatNickName>" + XmlEscapeUtils.escapeXml(nickName) + "</WeChatNickName>");
        sbXml.append("<Amount>" + amount + "</Amount>");
        sbXml.append("<WithdrawPic>" + XmlEscapeUtils.escapeXml(withdrawPic) + "</WithdrawPic>");
        sbXml.append("</WeChatWithdrawIncreaseOnPack>");

        return sbXml.toString();
    }
}
