/*
 * Parses the reply that returns a member's avatar image addresses. parseXml creates the result at
 * the document start and copies ReturnFlag, ReturnText, MemberID and up to three image URL tags
 * into their fields, skipping all other tags. Any exception during parsing, including the one a
 * null body causes at getBytes, makes it return null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class IconImagesResult extends BaseResponse {
    public String memberId;
    public String iconImageOneUrl;
    public String iconImageTwoUrl;
    public String iconImageThreeUrl;

    /**
     * Fields whose tags are missing stay null. For example, a reply that carries only
     * IconImageOneURL leaves the second and third URLs null.
     */
    public static IconImagesResult parseXml(String body) {
        IconImagesResult response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            InputStream inputStream = new ByteArrayInputStream(body.getBytes());
            parser.setInput(inputStream, "utf-8");

            int type = parser.getEventType();
            // 循环解析，当解析到文档结束事件时跳出循环
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new IconImagesResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // 操作结果标识
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            // 操作结果描述
                            response.returnText = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            // 用户编号
                            response.memberId = parser.nextText();
                        } else if ("IconImageOneURL".equals(name)) {
                            // 头像图片地址1
                            response.iconImageOneUrl = parser.nextText();
                        } else if ("IconImageTwoURL".equals(name)) {
                            // 头像图片地址2
                            response.iconImageTwoUrl = parser.nextText();
                        } else if ("IconImageThreeURL".equals(name)) {
                            // 头像图片地址3
                            response.iconImageThreeUrl = parser.nextText();
                        }
                        break;
                }
                // Text, whitespace and end-tag events match no case in the switch and are simply
                // stepped over here.
                type = parser.next();
            }
        } catch (Exception e) {
            response = null;
        }
        return response;
    }

}
