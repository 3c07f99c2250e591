/*
 * Parses a reply into its return flag, return text and QR code address. The constructor is
 * private, so the static parse is the only way to get an instance. parse returns null if resultXml
 * is null or the parser throws, and leaves qrCodeUrl empty when the reply has no QRCodeURL tag.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 功能: 响应QR code地址
 */
public class MemberQRCodeResult extends BaseResponse {
    /**
     * qr code地址
     */
    public String qrCodeUrl = "";

    private MemberQRCodeResult() {
        super();
    }

    public static MemberQRCodeResult parse(String resultXml) {
        MemberQRCodeResult returnObj = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8"); // 设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            String tagName;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The object is created at start-document, the first event the parser
                        // reports, before any tag is assigned to it.
                        returnObj = new MemberQRCodeResult();
                        break;
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();

                        if ("ReturnFlag".equals(tagName)) {
                            returnObj.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            returnObj.returnText = parser.nextText();
                        } else if ("QRCodeURL".equals(tagName)) {
                            // Tags are matched by name at any depth, so a repeated QRCodeURL keeps
                            // its last value.
                            returnObj.qrCodeUrl = parser.nextText();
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
