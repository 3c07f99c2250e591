/*
 * Builds the request that submits an invitee's WeChat binding to the WeChatInvitationIncrease
 * port. The constructor takes every value, buildRequestUrl produces the PortCall address and toXml
 * produces the body. The string constants hold success and failure codes, each a #SUCCESS# or
 * #FAILURE# prefix followed by a $-wrapped tag.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * <p/>
 * 类说明：
 * “微信绑定邀请者”提交
 */

public class WeChatInvitationIncrease extends BaseResponse {

    public final String portCode = "16_188";
    public String memberId = "";  //被邀请者用户聊知号
    public String openId = "";  //被邀请者微信openId
    public String nickName = "";  // 被邀请者微信昵称
    /**
     * A long, so toXml writes plain decimal digits, e.g. 500 becomes <Amount>500</Amount>.
     */
    public long amount;    // 被邀请者提现所需金额

    public static final String PAYMENT_DIRECT_SUCCESS = "#SUCCESS#$Payment_Direct$";    // 直接现金支付
    public static final String PAYMENT_REVIEW_SUCCESS = "#SUCCESS#$Payment_Review$";    // 等待审核
    public static final String UNUSABLE_ERROR = "#FAILURE#$Unusable_Error$"; // 不可用
    public static final String UNDER_DEALING = "#FAILURE#$Under_Dealing$";   // 提现正在审核
    public static final String WITHDRAW_OVER_ONCE = "#FAILURE#$Withdraw_OverOnce$";  // 超出提现允许次数
    public static final String WITHDRAW_FORBID = "#FAILURE#$Withdraw_Forbid$";  // 禁止提现
    public static final String OVER_MAX_AMOUNT_ERROR = "#FAILURE#$OverMaxAmount_Error$";  // 超过提现最大额度
    public static final String OVER_LIMIT_ERROR = "#FAILURE#$OverLimit_Error$";  // 超过次数限制

    /**
     * The only constructor, so every instance carries caller-supplied values in all four fields.
     */
    public WeChatInvitationIncrease(String memberId, String openId, String nickName, long amount) {
        this.memberId = memberId;
        this.openId = openId;
        this.nickName = nickName;
        this.amount = amount;
    }

    public String buildRequestUrl() {
        // The Unid is 32 upper-case hex characters taken from a new UUID, different on each call.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath
                + "PortCall?Unid=" + unid + "&Port=WeChatInvitationIncrease";
    }

    /**
     * Elements appear in the fixed order MemberID, OpenID, WeChatNickName, Amount, with each value
     * concatenated into the element text as it is.
     */
    public String toXml() {
        StringBuffer sbXml = new StringBuffer();
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sbXml.append("<WeChatInvitationIncreaseOnPack>");
        sbXml.append("<MemberID>" + memberId + "</MemberID>");
        sbXml.append("<OpenID>" + openId + "</OpenID>");
        sbXml.append("<WeChatNickName>" + nickName + "</WeChatNickName>");
        sbXml.append("<Amount>" + amount + "</Amount>");
        sbXml.append("</WeChatInvitationIncreaseOnPack>");

        return sbXml.toString();
    }

}
