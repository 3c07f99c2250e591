/*
 * Parses an XML reply string into an AccountBindInfo by walking it with an XmlPullParser and
 * copying the text of each known element into the matching field. The returnFlag and returnText
 * status fields are filled the same way as the binding fields. Unknown tags are skipped, and a
 * field whose tag is absent keeps its empty-string default. Any parsing exception makes the whole
 * result null rather than partly filled.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class AccountBindInfo extends BaseResponse {

    public String memberId = "";
    public String phoneNumber = "";
    public String qq = "";
    public String weChat = "";
    public String knowChatNickName = "";
    public String qqNickName = "";
    public String weChatNickName = "";

    /**
     * Private, so instances come only from parseMemberInfo.
     */
    private AccountBindInfo() {
    }

    /**
     * Returns the filled entity, or null when the input cannot be read as XML or an element is not
     * text-only.
     */
    public static AccountBindInfo parseMemberInfo(String xmlStr) {
        AccountBindInfo entity = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
            pullParser.setInput(inputStream, "utf-8");
            int evenType = pullParser.getEventType();
            while (evenType != XmlPullParser.END_DOCUMENT) {
                switch (evenType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The entity is created on the START_DOCUMENT event, which comes before
                        // any tag, so later assignments never see a null entity.
                        entity = new AccountBindInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = pullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText leaves the parser on this element's END_TAG, so the next()
                            // at the end of the loop moves past the element.
                            entity.returnFlag = pullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            entity.returnText = pullParser.nextText();
                        } else if ("MemberID".equals(name)) {
                            entity.memberId = pullParser.nextText();
                        } else if ("PhoneNumber".equals(name)) {
                            entity.phoneNumber = pullParser.nextText();
                        } else if ("QQ".equals(name)) {
                            entity.qq = pullParser.nextText();
                        } else if ("WeChat".equals(name)) {
                            entity.weChat = pullParser.nextText();
                        } else if ("KnowChatNickName".equals(name)) {
                            entity.knowChatNickName = pullParser.nextText();
                        } else if ("QQNickName".equals(name)) {
                            entity.qqNickName = pullParser.nextText();
                        } else if ("WeChatNickName".equals(name)) {
                            entity.weChatNickName = pullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                evenType = pullParser.next();
            }
        } catch (Exception e) {
            // A partly filled entity is dropped, so callers only need to check for null.
            entity = null;
        }
        return entity;
    }

}
