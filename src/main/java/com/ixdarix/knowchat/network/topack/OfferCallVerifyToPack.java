package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import java.io.ByteArrayInputStream;
import org.xmlpull.v1.XmlPullParser;

/**
 * OfferCallVerify reply: the call SDK to use (CallIMType) and whether balance and free pick time allow the call.
 */
public class OfferCallVerifyToPack extends BasicToPack {

    private String callIMType = "";
    private String isBalanceEnough = "";
    private String isHasPickTime = "";

    public String getCallIMType() {
        return callIMType;
    }

    public String getIsBalanceEnough() {
        return isBalanceEnough;
    }

    public String getIsHasPickTime() {
        return isHasPickTime;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static OfferCallVerifyToPack parse(String response) {
        OfferCallVerifyToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new OfferCallVerifyToPack();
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
                        } else if ("CallIMType".equals(tagName)) {
                            toPack.callIMType = parser.nextText();
                        } else if ("IsBalanceEnough".equals(tagName)) {
                            toPack.isBalanceEnough = parser.nextText();
                        } else if ("IsHasPickTime".equals(tagName)) {
                            toPack.isHasPickTime = parser.nextText();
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
