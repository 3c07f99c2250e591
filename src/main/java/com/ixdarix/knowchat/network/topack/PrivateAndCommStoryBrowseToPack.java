/*
 * Parses an XML story-browse response into two lists of EmotionStoryBean, one for private stories
 * and one for common stories, plus the standard return flag, text and download URL. parse walks
 * the document with an XmlPullParser and uses nesting depth to decide what each start tag means.
 * Depth 2 holds the header fields, depth 3 opens a new PrivateStory or CommonStory bean, and depth
 * 4 fills that bean's code, name or flag. End tags finish the work, appending a closed story to
 * its list and attaching each list to the result when its container closes. Any exception yields
 * null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.history.IndexedStringList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PrivateAndCommStoryBrowseToPack extends BasicToPack{

    public static PrivateAndCommStoryBrowseToPack parse(String content) {
        PrivateAndCommStoryBrowseToPack result = null;

        // Receives the element name at index depth - 1 on each start tag and is truncated at each
        // end tag, so a depth-4 field can ask whether it sits inside a PrivateStory or a
        // CommonStory.
        IndexedStringList path = new IndexedStringList();

        EmotionStoryBean privateStory = null;
        EmotionStoryBean commonStory = null;

        ArrayList<EmotionStoryBean> privateStorys = new ArrayList<EmotionStoryBean>();
        ArrayList<EmotionStoryBean> commonStorys = new ArrayList<EmotionStoryBean>();

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            PrivateAndCommStoryBrowseToPack pullData = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Read before the switch for every event; at START_DOCUMENT the name is null, and
                // at END_TAG the depth equals that of the matching start tag.
                String text = parser.getName();
                int depth = parser.getDepth();

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        pullData = new PrivateAndCommStoryBrowseToPack();
                        break;
                    case XmlPullParser.START_TAG:
                        path.put(depth - 1, text);

                        if (depth == 2) {
                            if ("ReturnFlag".equals(text)) {
                                pullData.returnFlag = parser.nextText();
                            } else if ("ReturnText".equals(text)) {
                                pullData.returnText = parser.nextText();
                            } else if ("DownloadUrl".equals(text)) {
                                pullData.downloadUrl = parser.nextText();
                            }
                        } else if (depth == 3) {
                            if("PrivateStory".equals(text)){
                                privateStory = new EmotionStoryBean();
                            }else if("CommonStory".equals(text)){
                                commonStory = new EmotionStoryBean();
                            }
                        } else if (depth == 4) {
                            if("StoryCode".equals(text)) {
                                // PrivateStory is checked first, so a field goes to the private
                                // bean whenever that name is on the path; a field under neither is
                                // dropped without its text being read.
                                if(path.contains("PrivateStory")){
                                    privateStory.setStoryCode(parser.nextText());
                                }else if(path.contains("CommonStory")){
                                    commonStory.setStoryCode(parser.nextText());
                                }
                            }else if("StoryName".equals(text)) {
                                if(path.contains("PrivateStory")){
                                    privateStory.setStoryName(parser.nextText());
                                }else if(path.contains("CommonStory")){
                                    commonStory.setStoryName(parser.nextText());
                                }
                            }else if("StoryFlag".equals(text)) {
                                if(path.contains("PrivateStory")){
                                    privateStory.setStoryFlag(parser.nextText());
                                }else if(path.contains("CommonStory")){
                                    commonStory.setStoryFlag(parser.nextText());
                                }

                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Leaf elements read with nextText never reach this branch, because
                        // nextText has already consumed their end tag.
                        path.truncate(depth);
                        // Example: two PrivateStory elements inside PrivateStorys give a list of
                        // two beans, attached when PrivateStorys closes; if the container never
                        // appears, the getter returns null rather than an empty list.
                        if("PrivateStory".equals(text)){
                            privateStorys.add(privateStory);
                        }else if("CommonStory".equals(text)){
                            commonStorys.add(commonStory);
                        }else if ("PrivateStorys".equals(text)) {
                            pullData.privateStorys = privateStorys;
                        }else if ("CommonStorys".equals(text)) {
                            pullData.commonStorys = commonStorys;
                        }
                        break;
                }
                eventType = parser.next();
            }
            // only a fully parsed document is returned
            result = pullData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private ArrayList<EmotionStoryBean> privateStorys;
    private ArrayList<EmotionStoryBean> commonStorys;

    public ArrayList<EmotionStoryBean> getPrivateStorys() {
        return privateStorys;
    }

    public ArrayList<EmotionStoryBean> getCommonStorys() {
        return commonStorys;
    }
}
