package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import java.io.ByteArrayInputStream;
import org.xmlpull.v1.XmlPullParser;

/**
 * NonForceVerify reply: whether a newer version exists (Yes/No) and its notes; the download address is downloadUrl.
 */
public class UpdateVerifyToPack extends BasicToPack {

    public String updateFlag = "";
    public String updateContent = "";

    public String getUpdateFlag() {
        return updateFlag;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static UpdateVerifyToPack parse(String response) {
        UpdateVerifyToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new UpdateVerifyToPack();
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
                        } else if ("UpdateFlag".equals(tagName)) {
                            toPack.updateFlag = parser.nextText();
                        } else if ("UpdateContent".equals(tagName)) {
                            toPack.updateContent = parser.nextText();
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
