/*
 * Parses a verification reply that carries only the ReturnFlag and ReturnText status pair, and
 * skips any other elements. The instance is created on the document-start event, so any
 * well-formed reply gives a non-null result even when neither element is present. Malformed or
 * null input gives null.
 */
package com.ixdarix.knowchat.entity.net;

import android.util.Xml;

import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 验证结果
 */
public class AuthResult extends BaseResponse {
    /**
     * 验证失败（一般失败模式）
     */
    public final String normalFailure = "#FAILURE#$AuthCode_Error_Normal$";
    /**
     * 验证失败（特殊失败模式）
     */
    public final String specialFailure = "#FAILURE#$AuthCode_Error_Special$";

    /**
     * The constructor is private, so parseResponse is the only source of instances. The two
     * failure strings above are complete ReturnFlag values, each made of #FAILURE# followed by a
     * $-wrapped code.
     */
    private AuthResult() {
    }

    public static AuthResult parseResponse(String strXML) {
        AuthResult authResult = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(strXML.getBytes()), "utf-8");
            int evtType = parser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行数据初始化处理
                        authResult = new AuthResult();
                        break;
                    case XmlPullParser.START_TAG:// 开始元素事件
                        String tagName = parser.getName();

                        if ("ReturnFlag".equals(tagName)) {
                            authResult.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            authResult.returnText = parser.nextText();
                        }

                        break;
                }
                evtType = parser.next();
            }
        } catch (Exception e) {
            authResult = null;
        }

        return authResult;
    }
}
