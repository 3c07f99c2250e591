package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks to withdraw the given invite cash.
 * The body is the XML of the InvitationWithdrawMoney port; the caller sends it to Port=InvitationWithdrawMoney.
 */
public class InvitationWithdrawMoneyOnPack extends BasicOnPack {

    private String withdrawMoney = "";

    public InvitationWithdrawMoneyOnPack() {
    }

    public InvitationWithdrawMoneyOnPack(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }


    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<InvitationWithdrawMoneyOnPack>")
                .append("<WithdrawMoney>" + XmlEscapeUtils.escapeXml(withdrawMoney) + "</WithdrawMoney>")
                .append("</InvitationWithdrawMoneyOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "InvitationWithdrawMoney";
    }
}
