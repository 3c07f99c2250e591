/*
 * Reads the server's XML reply for a refund image surveillance call into a new instance.
 * ReturnFlag and ReturnText go to the inherited fields, MemberID and
 * CallRefundImageSurveillanceURL go to this class's fields, and all other tags are ignored.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 类说明：
 * 退出视频界面截图监测
 */

public class RefundSurveillanceResult extends BaseResponse {

    public String memberId;    // 用户聊知号
    /**
     * Filled only from CallRefundImageSurveillanceURL; an element named CallImageSurveillanceURL
     * is not read here.
     */
    public String surveillanceUrl;   // 用户退款临时图片URL

    /**
     * Any exception, including the NullPointerException from a null xmlString, makes this return
     * null instead of a partly filled object.
     */
    public static RefundSurveillanceResult parse(String xmlString) {
        RefundSurveillanceResult result = null;
        RefundSurveillanceResult resultEntity = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");

            int eventType = xmlPullParser.getEventType();
            String name = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created on the first event, so every later START_TAG branch has an
                        // object to write into.
                        resultEntity = new RefundSurveillanceResult();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            resultEntity.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            resultEntity.returnText = xmlPullParser.nextText();
                        } else if ("MemberID".equals(name)) {
                            resultEntity.memberId = xmlPullParser.nextText();
                        } else if ("CallRefundImageSurveillanceURL".equals(name)) {
                            resultEntity.surveillanceUrl = xmlPullParser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            result = resultEntity;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
