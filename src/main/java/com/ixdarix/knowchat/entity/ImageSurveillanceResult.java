/*
 * Holds the result of an image surveillance call. The static parse reads the server's XML reply
 * into a new instance, copying ReturnFlag and ReturnText into the inherited response fields and
 * MemberID and CallImageSurveillanceURL into this class's own fields.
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

public class ImageSurveillanceResult extends BaseResponse {

    public String memberId;    // 用户聊知号
    /**
     * Null unless the reply contains a CallImageSurveillanceURL element.
     */
    public String surveillanceUrl;   // 用户临时图片URL

    /**
     * Returns null when xmlString is null or parsing throws. Unknown tags are skipped, and a
     * repeated tag overwrites the earlier value because each match reassigns the field.
     */
    public static ImageSurveillanceResult parse(String xmlString) {
        ImageSurveillanceResult result = null;
        ImageSurveillanceResult resultEntity = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");

            int eventType = xmlPullParser.getEventType();
            String name = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        resultEntity = new ImageSurveillanceResult();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            resultEntity.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            resultEntity.returnText = xmlPullParser.nextText();
                        } else if ("MemberID".equals(name)) {
                            resultEntity.memberId = xmlPullParser.nextText();
                        } else if ("CallImageSurveillanceURL".equals(name)) {
                            resultEntity.surveillanceUrl = xmlPullParser.nextText();
                        }

                        break;
                    // End tags need no handling here, since every field is read whole by nextText
                    // at its start tag.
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
