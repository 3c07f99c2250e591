package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Request of one month of withdrawals in the given step (All for every step).
 * The body is the XML of the WithdrawBrowse port; the caller sends it to Port=WithdrawBrowse.
 */
public class WithdrawBrowseOnPack extends BasicOnPack {

    private String memberID = "";
    private String yearMonth = "";
    private String stepFlag = "";
    private String initTime = "";
    private int cursorLocation;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public void setStepFlag(String stepFlag) {
        this.stepFlag = stepFlag;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<WithdrawBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<YearMonth>" + XmlEscapeUtils.escapeXml(yearMonth) + "</YearMonth>")
                .append("<StepFlag>" + XmlEscapeUtils.escapeXml(stepFlag) + "</StepFlag>")
                .append("<InitTime>" + XmlEscapeUtils.escapeXml(initTime) + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</WithdrawBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "WithdrawBrowse";
    }
}
