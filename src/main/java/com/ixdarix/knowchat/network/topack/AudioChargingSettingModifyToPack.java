package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import java.io.ByteArrayInputStream;
import org.xmlpull.v1.XmlPullParser;

/**
 * AudioChargingSettingModify reply: the voice price now in force.
 */
public class AudioChargingSettingModifyToPack extends BasicToPack {

    private String audioPrice = "";

    public String getAudioPrice() {
        return audioPrice;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static AudioChargingSettingModifyToPack parse(String response) {
        AudioChargingSettingModifyToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new AudioChargingSettingModifyToPack();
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
                        } else if ("AudioPrice".equals(tagName)) {
                            toPack.audioPrice = parser.nextText();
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
