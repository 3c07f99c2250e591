/*
 * Parses the reply to the phone-and-password login check into a return flag, return text, member
 * id and phone number. parseFromXml is the only way to get an instance, since the constructor is
 * private. It returns null when the input is null or any parsing error occurs. The two final
 * strings hold failure codes that returnFlag can be compared with.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 登录-手机密码登录返回结果
 */

public class PhonePasswordCheckResult extends BaseResponse {

    public final String checkFailureFlag = "#FAILURE#$CheckFailure$";
    public final String wrongPasswordFlag = "#FAILURE#$PassWord_WrongThree$";
    public String memberId = "";
    public String phoneNumber = "";

    private PhonePasswordCheckResult() {
    }


    public static PhonePasswordCheckResult parseFromXml(String xmlString){
        PhonePasswordCheckResult result = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");

            int responseType = pullParser.getEventType();
            int tag;
            String tagName;
            while (responseType != XmlPullParser.END_DOCUMENT) {
                // Reset on every event, so a non-matching tag or a non-tag event leaves -1 and the
                // inner switch does nothing.
                tag = -1;
                switch (responseType) {
                    case XmlPullParser.START_DOCUMENT:
                        result = new PhonePasswordCheckResult();

                        break;

                    case XmlPullParser.START_TAG:
                        tagName = pullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            tag = 0;
                        } else if ("ReturnText".equals(tagName)) {
                            tag = 1;
                        } else if ("MemberID".equals(tagName)) {
                            tag = 2;
                        } else if ("PhoneNumber".equals(tagName)) {
                            tag = 3;
                        }
                        // Names are first mapped to codes 0 to 3; for example a MemberID start tag
                        // sets 2, and its text then goes to memberId.
                        switch (tag){
                            case 0:
                                result.returnFlag = pullParser.nextText();
                                break;
                            case 1:
                                result.returnText = pullParser.nextText();
                                break;
                            case 2:
                                result.memberId = pullParser.nextText();
                                break;
                            case 3:
                                result.phoneNumber = pullParser.nextText();
                                break;

                        }
                        break;
                }
                responseType = pullParser.next();
            }
        } catch (Exception e) {
            // Any exception discards the partly filled object, so a caller gets either a parse
            // that reached the end of the document or null.
            result = null;
        }
        return result;
    }

}
