/*
 * Parses the XML reply for the home-page popup adverts into a HallPopupAdvertiseQueryToPack in a
 * single pull-parser pass. Tags are matched by name alone, at any depth. Reply status fields go on
 * the result, Advertisements starts a list, and each Advertisement starts a new object that its
 * child tags fill. Closing an Advertisement appends it and clears the current one, and closing
 * Advertisements stores the list. Any exception makes parse return null, with nothing logged.
 */
package com.ixdarix.knowchat.network.topack.homepage;

import android.util.Xml;

import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 主页面弹出的广告
 */
public class HallPopupAdvertiseQueryToPack extends BasicToPack {

    /**
     * Stays null unless the reply contains a closing Advertisements tag.
     */
    private ArrayList<Advertisement> advertisements;

    public static HallPopupAdvertiseQueryToPack parse(String xmlObj) {
        // Created only on the START_DOCUMENT event, which comes before every tag.
        HallPopupAdvertiseQueryToPack retObj = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlObj.getBytes()), "utf-8");
            int type;
            String currentTag;
            ArrayList<Advertisement> advertisementList = null;
            Advertisement advertisement = null;
            while ((type = xmlPullParser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        retObj = new HallPopupAdvertiseQueryToPack();
                        break;
                    case XmlPullParser.START_TAG:
                        currentTag = xmlPullParser.getName();
                        // There is no depth check, so a ReturnFlag nested inside an advert would
                        // also overwrite the result's value.
                        if ("ReturnFlag".equals(currentTag)) {
                            retObj.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(currentTag)) {
                            retObj.returnText = xmlPullParser.nextText();
                        } else if ("DownloadUrl".equals(currentTag)) {
                            retObj.downloadUrl = xmlPullParser.nextText();
                        } else if ("Advertisements".equals(currentTag)) {
                            advertisementList = new ArrayList<>();
                        } else if ("Advertisement".equals(currentTag)) {
                            advertisement = new Advertisement();
                        } else if (advertisement != null) {
                            if ("UNID".equals(currentTag)) {
                                // nextText() leaves the parser on this leaf's end tag, which the
                                // loop's next() then steps over, so the END_TAG case sees only
                                // container tags.
                                advertisement.adId = xmlPullParser.nextText();
                            } else if ("AdvName".equals(currentTag)) {
                                advertisement.title = xmlPullParser.nextText();
                            } else if ("AdvImgURL".equals(currentTag)) {
                                advertisement.jumpUrl = xmlPullParser.nextText();
                            } else if ("AdvURL".equals(currentTag)) {
                                advertisement.imageUrl = xmlPullParser.nextText();
                            } else if ("AdvStart".equals(currentTag)) {
                                advertisement.startTime = xmlPullParser.nextText();
                            } else if ("AdvStop".equals(currentTag)) {
                                advertisement.endTime = xmlPullParser.nextText();
                            } else if ("AdvMark".equals(currentTag)) {
                                advertisement.position = xmlPullParser.nextText();
                            } else if ("AdvPage".equals(currentTag)) {
                                advertisement.target = xmlPullParser.nextText();
                            } else if ("AdvJumpType".equals(currentTag)) {
                                advertisement.remark = xmlPullParser.nextText();
                            } else if ("DisplayFrequency".equals(currentTag)) {
                                advertisement.frequency = xmlPullParser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        currentTag = xmlPullParser.getName();
                        if ("Advertisement".equals(currentTag)) {
                            advertisementList.add(advertisement);
                            // Clearing it stops a later stray field tag from changing an advert
                            // already in the list.
                            advertisement = null;
                        } else if ("Advertisements".equals(currentTag)) {
                            // The list is attached only now, so adverts read without a closing
                            // Advertisements tag never reach the result.
                            retObj.advertisements = advertisementList;
                        }
                    default:
                        break;
                }
                xmlPullParser.next();
            }
        } catch (Exception ignored) {
            // a partly parsed result is not returned
            retObj = null;
        }
        return retObj;
    }

    /**
     * Returns null when the reply had no closing Advertisements tag.
     */
    public ArrayList<Advertisement> getAdvertisements() {
        return advertisements;
    }
}
