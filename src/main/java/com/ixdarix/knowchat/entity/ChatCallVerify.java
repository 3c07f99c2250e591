/*
 * Builds the request URLs and XML bodies for the two call-verification ports, hang and touch, and
 * reads the server's reply. A caller takes a URL from getHangVerifyUrl or getTouchVerifyUrl, sends
 * the matching body from buildHangVerifyXml or buildTouchVerifyXml, and passes the reply text to
 * the static parseResult. Both builders write the same Main and Detail layout from an OptionGroup
 * and differ only in the root element name. The class declares no fields of its own, so one
 * instance can build either request.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 功能: 通话校准信息
 */
public class ChatCallVerify extends BaseResponse {

    /**
     * 取挂断校准信息请求地址
     */
    public String getHangVerifyUrl() {
        // 记录请求Id
        String requestId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Each call makes a new id: a 36-character random UUID loses its four hyphens and is
        // upper-cased to 32 hex characters, which is sent as Unid next to the fixed Port name.
        return AppConstants.serverAddress + AppConstants.servicePath + "PortCall?Unid=" + requestId
                + "&Port=CAChatCallHangVerify";
    }

    /**
     * 挂断校准信息请求Xml
     */
    public String buildHangVerifyXml(OptionGroup optionGroup) {
        // optionGroup must be non-null, because its fields are read directly and nothing in this
        // method catches the resulting exception.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<CAChatCallHangVerifyOnPack>");
        buffer.append("<Main>");
        // Role is taken from text02 and CallID from text01, so the tag order does not follow the
        // textNN numbering; text03 through text11 then map in order onto Dialer through CallState.
        buffer.append("<Role>" + optionGroup.text02 + "</Role>");
        buffer.append("<CallID>" + optionGroup.text01 + "</CallID>");
        buffer.append("<Dialer>" + optionGroup.text03 + "</Dialer>");
        buffer.append("<Picker>" + optionGroup.text04 + "</Picker>");
        buffer.append("<CallInitTime>" + optionGroup.text05 + "</CallInitTime>");
        buffer.append("<CallTermTime>" + optionGroup.text06 + "</CallTermTime>");
        buffer.append("<ChargeInitTime>" + optionGroup.text07 + "</ChargeInitTime>");
        buffer.append("<ChargeTermTime>" + optionGroup.text08 + "</ChargeTermTime>");
        buffer.append("<ChargeTime>" + optionGroup.text09 + "</ChargeTime>");
        buffer.append("<ChargeMoney>" + optionGroup.text10 + "</ChargeMoney>");
        buffer.append("<CallState>" + optionGroup.text11 + "</CallState>");
        buffer.append("</Main>");
        buffer.append("<Detail>");
        // A null or empty items list still produces an empty Detail element. Otherwise each item
        // adds one Note, with the item's hint as OperTime and its value as OperType, so two items
        // give two Note elements.
        if (optionGroup.items != null && optionGroup.items.size() > 0) {
            for (KeyValueItem item : optionGroup.items) {
                buffer.append("<Note OperTime = '" + item.hint + "' OperType = '" + item.value + "' Flag = ''></Note >");
            }
        }
        buffer.append("</Detail>");

        buffer.append("</CAChatCallHangVerifyOnPack>");
        return buffer.toString();
    }

    /**
     * Reads only ReturnFlag and ReturnText, at whatever depth they appear, and ignores every other
     * tag. Returns null when resultXml is null or the parser throws, since every exception in the
     * loop is caught.
     */
    public static ChatCallVerify parseResult(String resultXml) {
        ChatCallVerify returnObj = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            String tagName;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The pull parser reports the start-document event first, so the object
                        // exists before the START_TAG branch assigns to it.
                        returnObj = new ChatCallVerify();
                        break;
                    case XmlPullParser.START_TAG:

                        tagName = parser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            // nextText returns the element's text and leaves the parser on that
                            // element's end tag, which the next call to next steps past.
                            returnObj.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            returnObj.returnText = parser.nextText();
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

    /**
     * 取接听校准信息请求地址
     */
    public String getTouchVerifyUrl() {
        // 记录请求Id
        String requestId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Uses the same id scheme as the hang URL; only the Port name differs.
        return AppConstants.serverAddress + AppConstants.servicePath + "PortCall?Unid=" + requestId
                + "&Port=CAChatCallTouchVerify";
    }

    /**
     * 接听校准信息请求Xml
     */
    public String buildTouchVerifyXml(OptionGroup optionGroup) {
        // Writes the same Main and Detail body as buildHangVerifyXml, including the text01/text02
        // order and one Note per item, under the CAChatCallTouchVerifyOnPack root.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<CAChatCallTouchVerifyOnPack>");
        buffer.append("<Main>");
        buffer.append("<Role>" + optionGroup.text02 + "</Role>");
        buffer.append("<CallID>" + optionGroup.text01 + "</CallID>");
        buffer.append("<Dialer>" + optionGroup.text03 + "</Dialer>");
        buffer.append("<Picker>" + optionGroup.text04 + "</Picker>");
        buffer.append("<CallInitTime>" + optionGroup.text05 + "</CallInitTime>");
        buffer.append("<CallTermTime>" + optionGroup.text06 + "</CallTermTime>");
        buffer.append("<ChargeInitTime>" + optionGroup.text07 + "</ChargeInitTime>");
        buffer.append("<ChargeTermTime>" + optionGroup.text08 + "</ChargeTermTime>");
        buffer.append("<ChargeTime>" + optionGroup.text09 + "</ChargeTime>");
        buffer.append("<ChargeMoney>" + optionGroup.text10 + "</ChargeMoney>");
        buffer.append("<CallState>" + optionGroup.text11 + "</CallState>");
        buffer.append("</Main>");
        buffer.append("<Detail>");
        if (optionGroup.items != null && optionGroup.items.size() > 0) {
            for (KeyValueItem item : optionGroup.items) {
                buffer.append("<Note OperTime = '" + item.hint + "' OperType = '" + item.value + "' Flag = ''></Note >");
            }
        }
        buffer.append("</Detail>");

        buffer.append("</CAChatCallTouchVerifyOnPack>");
        return buffer.toString();
    }

}
