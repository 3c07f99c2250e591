/*
 * Requests a member's custom warning texts and parses them into a SparseArray keyed by numeric
 * message code, alongside the tips display time. parseResponse pairs each WariningMessageCode with
 * the WariningMessageName that follows it, using a code variable carried between events and reset
 * when each WariningMessage closes; the array reaches the response only when WariningMessages
 * closes, and any failure returns null.
 */
package com.ixdarix.knowchat.entity;

import android.util.SparseArray;
import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.AppConstants;

/**
 * 自定义警告信息浏览实体
 */
public class WarningMessageBrowse extends BaseResponse {
    /**
     * Param Constructor
     */
    public WarningMessageBrowse(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Default Constructor
     */
    private WarningMessageBrowse() {
    }

    public final String messageCode = "11_114";     //功能代码
    public String memberId;                        //会员ID，全局唯一
    /**
     * Null unless the reply's WariningMessages element closed; an empty array means none were
     * listed.
     */
    public SparseArray<String> warningMessages;           //警告信息，按信息代码索引

    public String tipsShowTime;             //提示显示时间

    /**
     * 获取提交的请求地址
     */
    public String getUrl() {
        // Each call draws a new random Unid: a UUID without hyphens, upper-cased.
        return AppConstants.serverUrl + AppConstants.servicePath + "PortCall?Unid=" +
                java.util.UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=WariningMessageBrowse";
    }

    /**
     * 转换成请求XML字符串
     */
    public String toXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<WariningMessageBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</WariningMessageBrowseOnPack>")
                .toString();
    }


    /**
     * 解析成实例
     */
    public static WarningMessageBrowse parseResponse(String resultXml) {
        try {
            WarningMessageBrowse response = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            SparseArray<String> warningMessages = null;
            // Code of the message currently open; it must be set before the name is read, since
            // put uses whatever value it holds.
            int warningCode = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(nodeName)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            response.returnText = parser.nextText();
                        } else if ("TipsShowTime".equals(nodeName)) {
                            response.tipsShowTime = parser.nextText();
                        } else if ("WariningMessages".equals(nodeName)) {
                            warningMessages = new SparseArray<String>();
                        } else if ("WariningMessage".equals(nodeName)) {
                            //单条信息开始，代码和内容在子节点中读取
                        } else if ("WariningMessageCode".equals(nodeName)) {
                            // A non-numeric or empty code makes parseInt throw, which discards the
                            // whole reply and returns null.
                            warningCode = Integer.parseInt(parser.nextText());
                        } else if ("WariningMessageName".equals(nodeName)) {
                            // Example: code 3 followed by name X stores X at key 3; a repeated
                            // code replaces the earlier name, and a name with no preceding code in
                            // its element lands at key 0.
                            warningMessages.put(warningCode, parser.nextText());
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        response = new WarningMessageBrowse();
                        break;
                    case XmlPullParser.END_TAG:
                        if ("WariningMessage".equals(nodeName)) {
                            // Reset so one message's code cannot carry over to the next.
                            warningCode = 0;
                        } else if ("WariningMessages".equals(nodeName)) {
                            response.warningMessages = warningMessages;
                        }
                        break;
                }
                eventType = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Any exception, including a name tag outside WariningMessages where the array is
            // still null, ends here with null.
            return null;
        }
    }
}
