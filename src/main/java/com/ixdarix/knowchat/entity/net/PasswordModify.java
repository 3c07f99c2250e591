/*
 * Parses the reply to a member password change into the ReturnFlag and ReturnText pair and the
 * member id that comes back. The instance is created only when a MemberPasswordModifyToPack
 * element opens, so a reply without that element gives null.
 */
package com.ixdarix.knowchat.entity.net;

import android.util.Xml;

import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 会员密码修改
 */
public class PasswordModify extends BaseResponse {
    /**
     * 验证失败（一般失败模式）
     */
    public final String normalFailure = "#FAILURE#$AuthCode_Error_Normal$";
    /**
     * 验证失败（特殊失败模式）
     */
    public final String specialFailure = "#FAILURE#$AuthCode_Error_Special$";
    /**
     * （服务器返回的）会员标识
     */
    public String memberId = "";

    /**
     * The constructor is private, so instances come only from parseResponse. The failure strings
     * above are the same complete ReturnFlag values that AuthResult holds.
     */
    private PasswordModify() {
    }

    /**
     * 解析返回的数据
     *
     * @return PasswordModify
     */
    public static PasswordModify parseResponse(String strXML) {
	PasswordModify passwordModify = null;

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

		    if ("MemberPasswordModifyToPack".equals(tagName)) {
			passwordModify = new PasswordModify();
		    } else if ("ReturnFlag".equals(tagName)) {
			passwordModify.returnFlag = parser.nextText();
		    } else if ("ReturnText".equals(tagName)) {
			passwordModify.returnText = parser.nextText();
		    } else if ("MemberID".equals(tagName)) {
			passwordModify.memberId = parser.nextText();
		    }

		    break;
		}
		evtType = parser.next();
	    }
	} catch (Exception e) {
	    passwordModify = null;
	}

	return passwordModify;
    }
}
