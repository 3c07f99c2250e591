package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import java.io.ByteArrayInputStream;
import org.xmlpull.v1.XmlPullParser;

/**
 * MyBalanceQuery reply: the coin balance and the free dial and pick minutes.
 */
public class MyBalanceQueryToPack extends BasicToPack {

    private String accountBalanceTotal = "";
    private String freeDialTime = "";
    private String freePickTime = "";

    public String getAccountBalanceTotal() {
        return accountBalanceTotal;
    }

    public String getFreeDialTime() {
        return freeDialTime;
    }

    public String getFreePickTime() {
        return freePickTime;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static MyBalanceQueryToPack parse(String response) {
        MyBalanceQueryToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new MyBalanceQueryToPack();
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
                        } else if ("AccountBalanceTotal".equals(tagName)) {
                            toPack.accountBalanceTotal = parser.nextText();
                        } else if ("FreeDialTime".equals(tagName)) {
                            toPack.freeDialTime = parser.nextText();
                        } else if ("FreePickTime".equals(tagName)) {
                            toPack.freePickTime = parser.nextText();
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
