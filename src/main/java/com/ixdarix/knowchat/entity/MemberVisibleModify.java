/*
 * Sends a member's visibility setting and reads back the server's result. The caller sets memberId
 * and isVisible, sends toXml to getUrl, and passes the reply to the static parse. parse creates a
 * new instance with the implicit constructor and fills ReturnFlag, ReturnText, MemberID and
 * IsVisible from the reply. It returns null when resultXml is null or the parser throws.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 功能:我的在线 会员出现或隐身(VIP修改可见性) 16_103
 */
public class MemberVisibleModify extends BaseResponse {
    /**
     * 协议号
     */
    public final String protocolCode = "16_103";
    /**
     * 用户ID
     */
    public String memberId;
    /**
     * 可见性
     */
    public String isVisible;
    /**
     * #FAILURE#$User_NoVIP$
     */
    public String flag = "#FAILURE#$User_NoVIP$";

    /**
     * 接口地址
     */
    public String getUrl() {
        // 记录请求Id
        String requestId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The Port name is MemberIsVisibleModify, the same as the root element toXml writes. Unid
        // is a fresh 32-character id made from a random UUID.
        return AppConstants.serverAddress + AppConstants.servicePath + "PortCall?Unid=" + requestId + "&Port=MemberIsVisibleModify";
    }

    /**
     * 请求Xml
     */
    public String toXml() {
        // memberId and isVisible have no defaults; if either is unset, concatenation writes the
        // text null into its element.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberIsVisibleModifyOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<IsVisible>" + isVisible + "</IsVisible>");
        buffer.append("</MemberIsVisibleModifyOnPack>");

        return buffer.toString();
    }

    public static MemberVisibleModify parse(String resultXml) {
        MemberVisibleModify returnObj = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            String tagName;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The object is created at start-document, the first event, so every later
                        // tag has an object to fill. Fields missing from the reply stay null,
                        // except flag, which keeps its initial value.
                        returnObj = new MemberVisibleModify();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();

                        if ("ReturnFlag".equals(tagName)) {
                            returnObj.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            returnObj.returnText = parser.nextText();
                        } else if ("MemberID".equals(tagName)) {
                            returnObj.memberId = parser.nextText();
                        } else if ("IsVisible".equals(tagName)) {
                            returnObj.isVisible = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next(); // 进入下一个元素并触发相应事件
            }

        } catch (Exception e) {
            returnObj = null;
        }

        return returnObj;

    }
}
