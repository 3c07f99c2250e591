/*
 * Parses the reply to an avatar upload, keeping the inherited return flag and text plus the member
 * id and photo URL.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 编辑资料-头像上传返回结果
 */

public class PhotoUrlResult extends BaseResponse{


    public String memberId;
    public String photoUrl;


    /**
     * Matches ReturnFlag, ReturnText, MemberID and PhotoURL by name at any depth; tags that are
     * absent leave their fields null, since none has a default.
     */
    public static PhotoUrlResult parseFromXml(String xmlString){
        PhotoUrlResult result = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");

            int responseType = pullParser.getEventType();
            String tagName;
            while (responseType != XmlPullParser.END_DOCUMENT) {
                switch (responseType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Uses the implicit public constructor; creating it on the first event
                        // gives every later START_TAG a non-null target.
                        result = new PhotoUrlResult();

                        break;

                    case XmlPullParser.START_TAG:
                        tagName = pullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {

                            result.returnFlag = pullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {

                            result.returnText = pullParser.nextText();
                        } else if ("MemberID".equals(tagName)) {

                            result.memberId = pullParser.nextText();
                        } else if ("PhotoURL".equals(tagName)) {

                            result.photoUrl = pullParser.nextText();
                        }
                        break;
                }
                responseType = pullParser.next();
            }
        } catch (Exception e) {
            // A null input or malformed XML throws inside the try, and the method then returns
            // null rather than a partial result.
            result = null;
        }
        return result;
    }
}
