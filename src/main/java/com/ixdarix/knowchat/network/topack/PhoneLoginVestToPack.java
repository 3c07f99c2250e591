package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import java.io.ByteArrayInputStream;
import org.xmlpull.v1.XmlPullParser;

/**
 * PhoneLoginVest reply: the login fields of LoginToPack, whether the number was just registered, and the password to log in again with.
 */
public class PhoneLoginVestToPack extends LoginToPack {

    private String isRegister = "";
    private String password = "";

    public String getIsRegister() {
        return isRegister;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static PhoneLoginVestToPack parse(String response) {
        PhoneLoginVestToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new PhoneLoginVestToPack();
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
                        } else if ("IsRegister".equals(tagName)) {
                            toPack.isRegister = parser.nextText();
                        } else if ("Password".equals(tagName)) {
                            toPack.password = parser.nextText();
                        } else if (toPack.readField(tagName, parser)) {
                            // read by the common login fields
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
