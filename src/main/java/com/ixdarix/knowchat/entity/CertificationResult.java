/*
 * Turns a certification reply document into a CertificationResult. parseXml walks the pull-parser
 * events, creates the result at the document start, and copies the text of ReturnFlag, ReturnText,
 * MemberID and CertificationURL into the matching fields. It skips every other tag and returns
 * null on any exception.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class CertificationResult extends BaseResponse {
    public String memberId;
    public String certificationUrl;

    /**
     * Tags may come in any order. A repeated tag keeps its last value, and a missing tag leaves
     * its field null.
     */
    public static CertificationResult parseXml(String body) {
        CertificationResult response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // getBytes uses the platform default charset while the parser is told utf-8. On
            // Android the default is UTF-8, so the two agree.
            InputStream inputStream = new ByteArrayInputStream(body.getBytes());
            parser.setInput(inputStream, "utf-8");

            int type = parser.getEventType();
            // 循环解析，当解析到文档结束事件时跳出循环
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new CertificationResult();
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
                        } else if ("CertificationURL".equals(name)) {
                            // 认证地址
                            response.certificationUrl = parser.nextText();
                        }
                        break;
                }
                // nextText leaves the parser on the leaf's end tag, so this call moves past it to
                // the following event.
                type = parser.next();
            }
        } catch (Exception e) {
            response = null;
        }
        return response;
    }

}
