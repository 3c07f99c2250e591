/*
 * Builds the request for the AliInvitationIncrease port. getUrl joins the configured base URL and
 * context path with a PortCall query carrying a fresh request id. toXml wraps the member id, card
 * number, card name and amount in an AliInvitationIncreaseOnPack document, so a caller posts
 * toXml() to getUrl(). The static strings beginning with #SUCCESS# or #FAILURE# are result codes
 * kept alongside the request fields.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.AppConstants;

import java.util.UUID;

/**
 *邀请码兑换-邀请码兑换增值请求包
 */

public class AliInvitationIncreasePack extends BaseResponse{



    /**
     * Declared final but not static, so it is read through an instance rather than through the
     * class.
     */
    public final String serviceCode = "16_190";

    public final static String paymentDirectSuccess = "#SUCCESS#$Payment_Direct$";
    public final static String paymentReviewSuccess = "#SUCCESS#$Payment_Review$";
    public final static String unusableError = "#FAILURE#$Unusable_Error$";
    public final static String underDealing = "#FAILURE#$Under_Dealing$";
    public final static String withdrawOverOnce = "#FAILURE#$Withdraw_OverOnce$";
    public final static String withdrawForbidden = "#FAILURE#$Withdraw_Forbid$";
    public final static String overMaxAmountError = "#FAILURE#$OverMaxAmount_Error$";
    public final static String overLimitError = "#FAILURE#$OverLimit_Error$";

    public String memberId = "";
    public String bankCardNo = "";
    public String bankCardName = "";
    public long amount;

    /**
     * @param memberId：MemberID会员编号
     * @param bankCardNo：银行账号
     * @param bankCardName：银行卡姓名
     * @param amount：提现金额
     */
    public AliInvitationIncreasePack(String memberId, String bankCardNo, String bankCardName, long amount) {
        this.memberId = memberId;
        this.bankCardNo = bankCardNo;
        this.bankCardName = bankCardName;
        this.amount = amount;
    }

    public String getUrl(){
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AppConstants.ServerConfig.baseUrl);
        urlBuilder.append(AppConstants.ServerConfig.contextPath);
        urlBuilder.append("PortCall?Unid=");
        // A random UUID with its four dashes removed and upper-cased gives 32 hex characters; each
        // call makes a new one, so two URLs from the same pack differ.
        urlBuilder.append(UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
        urlBuilder.append("&Port=AliInvitationIncrease");

        return urlBuilder.toString();
    }

    public String toXml(){

        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<AliInvitationIncreaseOnPack>");
        xmlBuffer.append("<MemberID>" + this.memberId + "</MemberID>");
        xmlBuffer.append("<BankCardNo>" + this.bankCardNo + "</BankCardNo>");
        xmlBuffer.append("<BankCardName>" + this.bankCardName + "</BankCardName>");
        // amount is a long and is written as plain digits, for example 500 gives
        // <Amount>500</Amount>; a string field set to null appears as the text null.
        xmlBuffer.append("<Amount>" + amount + "</Amount>");
        xmlBuffer.append("</AliInvitationIncreaseOnPack>");

        return xmlBuffer.toString();
    }
}
