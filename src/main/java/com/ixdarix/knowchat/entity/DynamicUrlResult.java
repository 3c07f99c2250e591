/*
 * Reads an XML reply holding a member ID and a dynamic page URL, along with the base flag and
 * text. parseDynamicUrl fills a new result from the matching tags and returns null if anything in
 * parsing throws.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 动态网页地址的响应对象
 */
public class DynamicUrlResult extends BaseResponse {

    /** 会员编号 */
    public String memberId;

    /** 动态的Url */
    public String dynamicUrl;

    /**
     * Unmatched tags are ignored and a repeated tag keeps its last value; memberId and dynamicUrl
     * stay null when their tags are absent.
     */
    public static DynamicUrlResult parseDynamicUrl(String xmlData) {
        DynamicUrlResult dynamicUrlResponse = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "utf-8");
            int eventType = xmlParser.getEventType();
            // nextText leaves the parser on the element's end tag, so each next() call starts
            // after a fully read element.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        dynamicUrlResponse = new DynamicUrlResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String startTagName = xmlParser.getName();
                        if ("ReturnFlag".equals(startTagName)) {
                            dynamicUrlResponse.returnFlag = xmlParser.nextText();
                        } else if ("ReturnText".equals(startTagName)) {
                            dynamicUrlResponse.returnText = xmlParser.nextText();
                        } else if ("MemberID".equals(startTagName)) {
                            dynamicUrlResponse.memberId = xmlParser.nextText();
                        } else if ("DynamicURL".equals(startTagName)) {
                            dynamicUrlResponse.dynamicUrl = xmlParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            // A null xmlData or malformed XML lands here and yields null.
            dynamicUrlResponse = null;
        }
        return dynamicUrlResponse;
    }

}
