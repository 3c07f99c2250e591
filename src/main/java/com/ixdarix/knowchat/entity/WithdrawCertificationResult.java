/*
 * Reads the reply of the ID-card withdrawal image check into a new instance. ReturnFlag and
 * ReturnText fill the inherited response fields, MemberID and WithdrawCertificationURL fill this
 * class's two fields, and any other tag is ignored.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 类说明：
 * 用户身份证提现图片识别
 */

public class WithdrawCertificationResult extends BaseResponse {

    public String memberId;    // 用户聊知号
    /**
     * Null unless the reply has a WithdrawCertificationURL element; the tag match is
     * case-sensitive, so WithdrawCertificationUrl would not be read.
     */
    public String withdrawCertificationUrl;   // 用户提现临时图片URL

    /**
     * The class declares no constructor, so parse uses the implicit public one. The method returns
     * null if xmlString is null or parsing throws.
     */
    public static WithdrawCertificationResult parse(String xmlString) {
        WithdrawCertificationResult result = null;
        WithdrawCertificationResult resultEntity = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");

            int eventType = xmlPullParser.getEventType();
            String name = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the first event after setInput, so this object exists
                        // before any tag is handled.
                        resultEntity = new WithdrawCertificationResult();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            resultEntity.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            resultEntity.returnText = xmlPullParser.nextText();
                        } else if ("MemberID".equals(name)) {
                            resultEntity.memberId = xmlPullParser.nextText();
                        } else if ("WithdrawCertificationURL".equals(name)) {
                            resultEntity.withdrawCertificationUrl = xmlPullParser.nextText();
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
