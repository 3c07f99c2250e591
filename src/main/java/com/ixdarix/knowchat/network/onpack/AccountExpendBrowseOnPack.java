package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Request of one month of wallet records, paged by initTime and cursorLocation.
 * The body is the XML of the AccountExpendBrowse port; the caller sends it to Port=AccountExpendBrowse.
 */
public class AccountExpendBrowseOnPack extends BasicOnPack {

    private String memberID = "";
    private String yearMonth = "";
    private String initTime = "";
    private int cursorLocation;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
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
                .append("<AccountExpendBrowseOnPack>")
                .append("<MemberID>" + XmlEscapeUtils.escapeXml(memberID) + "</MemberID>")
                .append("<YearMonth>" + XmlEscapeUtils.escapeXml(yearMonth) + "</YearMonth>")
                .append("<InitTime>" + XmlEscapeUtils.escapeXml(initTime) + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</AccountExpendBrowseOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "AccountExpendBrowse";
    }
}
