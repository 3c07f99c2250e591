/*
 * Parses an image message reply into a member id, an image URL and a cover URL, alongside the
 * inherited return flag and text. parseImageMessage creates the instance at document start, fills
 * it from matching tags, and returns null if anything throws.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 图片消息的应答实体
 */
public class ImageMessageResponse extends BaseResponse{

    public String memberId;//会员ID

    public String imageUrl;//图片地址
    public String coverUrl;//封面图片地址


    /**
     * Returns null for a null string or malformed XML, and tags missing from the reply leave their
     * fields null. The cover comes from MessageImageCoverURL and the image from MessageImageURL.
     */
    public static ImageMessageResponse parseImageMessage(String xmlStr){
        ImageMessageResponse imageMessageResponse = null;

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The object is created before any tag, so every START_TAG branch has
                        // something to write to.
                        imageMessageResponse = new ImageMessageResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            imageMessageResponse.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            imageMessageResponse.returnText = xmlPullParser.nextText();
                        }else if ("MemberID".equals(name)) {
                            imageMessageResponse.memberId = xmlPullParser.nextText();
                        }  else if ("MessageImageCoverURL".equals(name)) {
                            imageMessageResponse.coverUrl = xmlPullParser.nextText();
                        } else if ("MessageImageURL".equals(name)) {
                            imageMessageResponse.imageUrl = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            imageMessageResponse = null;
        }

        return imageMessageResponse;
    }
}
