package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import java.io.ByteArrayInputStream;
import org.xmlpull.v1.XmlPullParser;

/**
 * PhoneRegisterVest reply: the registered number, its password and member id.
 */
public class PhoneRegisterVestToPack extends BasicToPack {

    private String phoneNumber = "";
    private String passWord = "";
    private String memberID = "";

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getMemberID() {
        return memberID;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static PhoneRegisterVestToPack parse(String response) {
        PhoneRegisterVestToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new PhoneRegisterVestToPack();
                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    int depth = parser.getDepth();
                    if (depth == 2) {
                        if ("ReturnFlag".equals(tagName)) {
                            toPack.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            toPack.returnText = parser.nextText();
                        } else if ("DownloadUrl".equals(tagName)) {
                            toPack.downloadUrl = parser.nextText();
                        } else if ("PhoneNumber".equals(tagName)) {
                            toPack.phoneNumber = parser.nextText();
                        } else if ("PassWord".equals(tagName)) {
                            toPack.passWord = parser.nextText();
                        } else if ("MemberID".equals(tagName)) {
                            toPack.memberID = parser.nextText();
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            toPack = null;
        }
        return toPack;
    }
}
