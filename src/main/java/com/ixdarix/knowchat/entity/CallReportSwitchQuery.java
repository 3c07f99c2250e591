/*
 * Asks whether the call-number report switch is on for the current member in a given role. The
 * role constructor takes memberId from PrefsCache at construction time. toXml posts that id with
 * the role. parseResponse reads returnFlag, returnText and reportSwitch into a new instance.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 呼号异常举报开关查询
 */

public class CallReportSwitchQuery extends BaseResponse {
    /**
     * 会员编号
     */
    public String memberId = "";
    /**
     * 角色
     */
    public String role = "";
    /**
     * 举报开关
     */
    public String reportSwitch = "";

    /**
     * Used by parseResponse. Every field defaults to an empty string, so a missing ReportSwitch
     * element leaves reportSwitch empty, not null.
     */
    public CallReportSwitchQuery() {

    }

    public CallReportSwitchQuery(String role) {
        // The cached id is read once, here. A later change in PrefsCache does not affect this
        // request.
        this.memberId = PrefsCache.getMemberId();
        this.role = role;
    }

    @Override
    public String getUrl() {
        final String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=CallReportSwitchQuery";
    }

    @Override
    public String toXml() {
        final StringBuffer sb = new StringBuffer();
        // Because the fields default to empty strings, an object built with the no-argument
        // constructor sends empty MemberID and Role elements rather than the text null.
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CallReportSwitchQueryOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<Role>" + role + "</Role>")
                .append("</CallReportSwitchQueryOnPack>");
        return sb.toString();
    }

    /**
     * 解析协议响应参数
     *
     * @param xmlString 服务器返回的Xml格式字符串
     *
     * @return 解析结果类实体，解析失败时为null
     */
    public static CallReportSwitchQuery parseResponse(String xmlString) {
        CallReportSwitchQuery result = null;
        CallReportSwitchQuery pullParse = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(bais, "utf-8");
            // The first event is START_DOCUMENT, which creates the result object before any tag is
            // read.
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        String node_name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(node_name)) {
                            pullParse.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(node_name)) {
                            pullParse.returnText = xmlPullParser.nextText();
                        } else if ("ReportSwitch".equals(node_name)) {
                            pullParse.reportSwitch = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        pullParse = new CallReportSwitchQuery();
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // Any exception, including from a null xmlString, skips this line, and the method
            // returns null.
            result = pullParse;
        } catch (Exception e) {

        }
        return result;
    }
}
