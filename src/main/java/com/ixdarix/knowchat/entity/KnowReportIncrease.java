/*
 * Carries a user report. The six-argument constructor fills the request, buildRequestUrl and toXml
 * give the endpoint and XML body, and parse reads the server's reply. Only ReturnFlag and
 * ReturnText are taken from the reply, so a parsed instance keeps the empty report fields set by
 * the private constructor, which only parse uses.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * 提交举报实体
 */
public class KnowReportIncrease extends BaseResponse {

    public final String apiCode = "17_114";//接口代码

    /**
     * All request fields start as empty strings, so a parsed reply carries "" in each of them
     * rather than null.
     */
    public String memberId = "";// 举报人ID
    public String beInformer = "";// 被举报人ID
    public String reportType = "";// 举报理由类型
    public String reportId = "";// 举报记录ID
    public String reportText = "";// 举报说明
    public String reportEntrance = "";// 举报入口

    private KnowReportIncrease(){}

    public KnowReportIncrease(String memberId, String beInformer, String reportType, String reportId, String reportText, String reportEntrance){
        this.memberId = memberId;
        this.beInformer = beInformer;
        this.reportType = reportType;
        this.reportId = reportId;
        this.reportText = reportText;
        this.reportEntrance = reportEntrance;
    }

    public String buildRequestUrl() {
        // A random UUID with its four hyphens removed and upper-cased gives a fresh 32-character
        // hex Unid on each call.
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.servicePath + "PortCall?Unid=" + Unid + "&Port=" + "KnowReportIncrease";
    }

    /**
     * Elements are written in a fixed order inside a KnowReportIncreaseOnPack root: MemberID,
     * BeInformer, ReportType, ReportID, ReportText, ReportEntrance.
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<KnowReportIncreaseOnPack>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<BeInformer>" + beInformer + "</BeInformer>");
        xml.append("<ReportType>" + reportType + "</ReportType>");
        xml.append("<ReportID>" + reportId + "</ReportID>");
        // Only reportText passes through XmlEscapeUtils.encode. The other fields are appended as
        // given.
        xml.append("<ReportText>" + XmlEscapeUtils.escapeXml(reportText) + "</ReportText>");
        xml.append("<ReportEntrance>" + reportEntrance + "</ReportEntrance>");
        xml.append("</KnowReportIncreaseOnPack>");
        return xml.toString();
    }

    /**
     * 解析反馈
     *
     * @param xmlStr 反馈XML串
     * @return
     */
    public static KnowReportIncrease parse(String xmlStr){
        // Created on START_DOCUMENT, which a new pull parser reports first, so the ReturnFlag and
        // ReturnText branches always have a bean.
        KnowReportIncrease bean = null;
        try {
            XmlPullParser xmlpullparser = Xml.newPullParser();
            xmlpullparser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int evtType = xmlpullparser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlpullparser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            bean.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            bean.returnText = xmlpullparser.nextText();
                        }
                        break;

                    case XmlPullParser.START_DOCUMENT:
                        bean = new KnowReportIncrease();
                        break;
                }
                evtType= xmlpullparser.next();
            }

        }catch (Exception e){
            // Null input, malformed XML or nested tags inside ReturnFlag or ReturnText lead here,
            // and the method returns null.
            bean = null;
        }
        return bean;
    }
}
