package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import org.xmlpull.v1.XmlPullParser;

/**
 * PrivateStoryBrowse reply: the member's mood stories.
 */
public class PrivateStoryBrowseToPack extends BasicToPack {

    private ArrayList<EmotionStoryBean> privateStorys;

    public ArrayList<EmotionStoryBean> getPrivateStorys() {
        return privateStorys;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static PrivateStoryBrowseToPack parse(String response) {
        PrivateStoryBrowseToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            EmotionStoryBean privateStorysItem = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new PrivateStoryBrowseToPack();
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
                        } else if ("PrivateStorys".equals(tagName)) {
                            toPack.privateStorys = new ArrayList<>();
                        }
                    } else if (depth == 3) {
                        if ("PrivateStory".equals(tagName)) {
                            privateStorysItem = new EmotionStoryBean();
                        }
                    } else if (depth == 4) {
                        if ("StoryCode".equals(tagName) && privateStorysItem != null) {
                            privateStorysItem.setStoryCode(parser.nextText());
                        }
                        if ("StoryName".equals(tagName) && privateStorysItem != null) {
                            privateStorysItem.setStoryName(parser.nextText());
                        }
                        if ("StoryFlag".equals(tagName) && privateStorysItem != null) {
                            privateStorysItem.setStoryFlag(parser.nextText());
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("PrivateStory".equals(parser.getName()) && privateStorysItem != null && toPack.privateStorys != null) {
                        toPack.privateStorys.add(privateStorysItem);
                        privateStorysItem = null;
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
