/*
 * Parses the reply to a verification-code request into a phone number, a creation time and the
 * ReturnFlag and ReturnText status pair. Unlike parsers that create their result at document
 * start, this one creates the instance only when an AuthCodeMakeToPack element opens.
 */
package com.ixdarix.knowchat.entity.net;

import android.util.Xml;

import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 验证码生成
 */
public class AuthCodeMake extends BaseResponse {
    /**
     * （服务器返回的）手机号
     */
    public String phoneNumber = "";
    /**
     * （服务器返回的）验证码生成时间
     */
    public String makeTime = "";

    /**
     * The constructor is private, so instances come only from parseResponse.
     */
    private AuthCodeMake() {
    }

    /**
     * 解析返回的数据
     *
     * @return AuthCodeMake
     */
    public static AuthCodeMake parseResponse(String strXML) {
	AuthCodeMake authCodeMake = null;

	try {
	    XmlPullParser parser = Xml.newPullParser();
	    parser.setInput(new ByteArrayInputStream(strXML.getBytes()), "utf-8");
	    int evtType = parser.getEventType();
	    while (evtType != XmlPullParser.END_DOCUMENT) {
		switch (evtType) {
		case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行数据初始化处理
		    break;
		case XmlPullParser.START_TAG:// 开始元素事件
		    String tagName = parser.getName();

		    // If this element never appears, the result stays null. If ReturnFlag or another read
		    // tag comes before it, the write to a null object throws and the catch returns null.
		    if ("AuthCodeMakeToPack".equals(tagName)) {
			authCodeMake = new AuthCodeMake();
		    } else if ("ReturnFlag".equals(tagName)) {
			authCodeMake.returnFlag = parser.nextText();
		    } else if ("ReturnText".equals(tagName)) {
			authCodeMake.returnText = parser.nextText();
		    } else if ("PhoneNumber".equals(tagName)) {
			authCodeMake.phoneNumber = parser.nextText();
		    } else if ("MakeTime".equals(tagName)) {
			authCodeMake.makeTime = parser.nextText();
		    }

		    break;
		}
		evtType = parser.next();
	    }
	} catch (Exception e) {
	    authCodeMake = null;
	}

	return authCodeMake;
    }
}
