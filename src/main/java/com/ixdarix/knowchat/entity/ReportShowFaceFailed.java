/*
 * Sends ShowFace results to the server through one shared instance. report builds a signed POST to
 * the ReportShowFaceFailed port, with an XML body holding the call id, call type and result, and
 * queues it on the given Volley queue. Volley later calls ReportResponseListener, which logs the
 * reply and calls parseResponse, or ReportErrorListener on failure.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 上报 ShowFace 结果.
 */
public class ReportShowFaceFailed  {

    private static ReportShowFaceFailed instance;

    /**
     * The instance is created on the first call and the same object is returned afterward.
     */
    public static ReportShowFaceFailed getInstance() {
        if (instance == null) {
            instance = new ReportShowFaceFailed();
        }
        return instance;
    }

    /**
     * 上报结果.
     *
     * @param queue     请求队列
     * @param calllId   通话ID.
     * @param callType  通话类型
     * @param showResult  上报结果
     */
    public void report(RequestQueue queue, String calllId, String callType , String showResult) {
        // A fresh URL, and so a fresh Unid, is built per report. Both listeners hold this
        // reporter, which is how the response path reaches parseResponse.
        SignedStringRequest req = new SignedStringRequest(Request.Method.POST, buildUrl(), new ReportResponseListener(this), new ReportErrorListener(this), null);
        req.setBody(buildXml(calllId, callType ,showResult));
        // Adding to the queue only schedules the request. report returns at once, and the outcome
        // arrives later through the listeners.
        queue.add(req);
    }

    /**
     * 解析应答的xml格式数据.
     *
     * @param xml xml格式数据
     * @return 解析结果，失败时为null
     */
    final BaseResponse parseResponse(String xml) {
        // Reads only ReturnFlag and ReturnText into a plain BaseResponse created at
        // START_DOCUMENT. Any exception, including a null xml, yields null.
        BaseResponse rl = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        rl = new BaseResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            rl.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            rl.returnText = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }

        } catch (Exception e) {
            rl = null;
        }
        return rl;
    }
    /**
     * 构造上传URL.
     */
    private String buildUrl() {
        // The Unid is 32 upper-case hex digits from a UUID with its hyphens stripped, different
        // for each report.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?" + "Unid=" + unid + "&Port=" + "ReportShowFaceFailed";
    }

    /**
     * 构造上传XML.
     *
     * @param calllId   通话ID.
     * @param callType  通话类型
     * @param showResult 上报结果
     */
    private String buildXml(String calllId, String callType , String showResult) {
        // The three values are concatenated as they are; a null argument is written as the text
        // null.
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        b.append("<ReportShowFaceFailedOnPack>");
        b.append("<CallID>" + calllId + "</CallID>");
        b.append("<CallType>" + callType + "</CallType>");
        b.append("<ShowResult>" + showResult + "</ShowResult>");
        b.append("</ReportShowFaceFailedOnPack>");
        return b.toString();
    }

}
