/*
 * Builds the monthly expense-detail query for one member and reads the server's reply into a new
 * instance of the same class. A caller fills memberId, yearMonth, initTime and cursorLocation
 * through the four-argument constructor, posts toXml() to the address from getUrl(), and passes
 * the reply text to parse. parse returns the return flag and text, the month total, the echoed
 * cursor fields and the list of expense rows, or null if anything fails.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 用户月度消费详单查询请求
 */
public class AccountExpendBrowseRequest extends BaseResponse {
    /**
     * 请求代码
     */
    public final String requestCode = "16_108";

    /**
     * 用户号码
     */
    public String memberId;

    /**
     * 查询年月
     */
    public String yearMonth;

    /**
     * 当月消费总额
     */
    public String thisMonthExpendAmount;

    /**
     * 查询时间
     */
    public String initTime;

    /**
     * 信息游标位置
     */
    public String cursorLocation;

    /**
     * 月度消费列表
     */
    public List<MemberInfo> expends;

    /**
     * Used by parse, which fills the fields from the reply; the request fields stay null until
     * then.
     */
    public AccountExpendBrowseRequest() {

    }

    /**
     * thisMonthExpendAmount and expends are left null here; only parse fills them.
     */
    public AccountExpendBrowseRequest(String memberId, String yearMonth, String initTime, String cursorLocation) {
        this.memberId = memberId;
        this.yearMonth = yearMonth;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    /**
     * 获取请求地址
     */
    public String getUrl() {
        // A random UUID loses its four hyphens and is upper-cased into 32 hex characters, so
        // repeated calls give different addresses.
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        sb.append(ServerConfig.baseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=AccountExpendBrowse");
        return sb.toString();
    }

    /**
     * 生成请求的XML文本
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<AccountExpendBrowseOnPack>");
        // Values go in as they are, with no escaping, so a null field is written as the text null.
        xml.append("<MemberID>" + this.memberId + "</MemberID>");
        xml.append("<YearMonth>" + this.yearMonth + "</YearMonth>");
        xml.append("<InitTime>" + this.initTime + "</InitTime>");
        xml.append("<CursorLocation>" + this.cursorLocation + "</CursorLocation>");
        xml.append("</AccountExpendBrowseOnPack>");
        return xml.toString();
    }

    /**
     * @param xml 回复的XML文本
     */
    public static AccountExpendBrowseRequest parse(String xml) {
        AccountExpendBrowseRequest vo = null;
        MemberInfo member = null;
        List<MemberInfo> members = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
            // encoding passed to setInput.
            InputStream in = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(in, "utf-8");
            int event;
            event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name;
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        vo = new AccountExpendBrowseRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next() at the bottom of the loop steps past it and leaf
                            // end tags never reach the END_TAG case.
                            vo.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            vo.returnText = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            vo.memberId = parser.nextText();
                        } else if ("ThisMonthExpendAmount".equals(name)) {
                            vo.thisMonthExpendAmount = parser.nextText();
                        } else if ("InitTime".equals(name)) {
                            vo.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(name)) {
                            vo.cursorLocation = parser.nextText();
                        } else if ("Expends".equals(name)) {
                            // The list reaches vo only at </Expends>, so a reply without that
                            // element leaves expends null. A YearMonth tag in the reply has no
                            // branch and is skipped.
                            members = new ArrayList<>();
                        } else if ("Expend".equals(name)) {
                            member = new MemberInfo();
                        } else if ("DetailID".equals(name)) {
                            // Expense rows reuse MemberInfo: DetailID goes to memberId,
                            // AccountingDateTime to iconImage, TradeAmount to nickname and
                            // TradeRemark to memberName. A detail tag before any Expend leaves
                            // member null and makes the parse return null.
                            member.memberId = parser.nextText();
                        } else if ("AccountingDateTime".equals(name)) {
                            member.iconImage = parser.nextText();
                        } else if ("TradeAmount".equals(name)) {
                            member.nickname = parser.nextText();
                        } else if ("TradeRemark".equals(name)) {
                            member.memberName = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("Expend".equals(name)) {
                            members.add(member);
                        } else if ("Expends".equals(name)) {
                            vo.expends = members;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Malformed XML or any null dereference drops the partial object, so callers must
            // check for null.
            vo = null;
        }
        return vo;
    }
}
