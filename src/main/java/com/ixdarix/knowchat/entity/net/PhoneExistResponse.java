/*
 * Parses the PhoneExist reply into returnFlag, returnText and phoneNumberExist, whose value can be
 * compared with PHONE_NONE or PHONE_EXISTS. Instances come only from parse, because the
 * constructor is private.
 */
package com.ixdarix.knowchat.entity.net;

import android.util.Xml;

import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class PhoneExistResponse extends BaseResponse {
    /** 手机号码是否存在：None不存在 Have存在*/
    public static final String PHONE_NONE = "None";
    public static final String PHONE_EXISTS = "Have";
    /**
     * Starts empty, so a reply without PhoneNumberExist matches neither constant.
     */
    public String phoneNumberExist = "";

    private PhoneExistResponse() {
    }

    public static PhoneExistResponse parse(String responseXml) {
        PhoneExistResponse resp = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null reply throws from getBytes and, like malformed XML, makes parse return null.
            ByteArrayInputStream stream = new ByteArrayInputStream(responseXml.getBytes());
            parser.setInput(stream, "utf-8");
            int eventType = parser.getEventType();
            String nodeName;
            PhoneExistResponse parsed = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created at document start; the switch has no END_TAG case because end
                        // tags need no handling.
                        parsed = new PhoneExistResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        if ("ReturnFlag".equals(nodeName)) {
                            parsed.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            parsed.returnText = parser.nextText();
                        } else if ("PhoneNumberExist".equals(nodeName)) {
                            parsed.phoneNumberExist = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Set only after END_DOCUMENT is reached, so a partly read reply is discarded.
            resp = parsed;
        } catch (Exception ex) {
        }
        return resp;
    }
}
