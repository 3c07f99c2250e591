/*
 * Request and reply model for the HallAdvertiseQuery port. A caller constructs it with a member id
 * and an AdvPage value and sends buildXml to getUrl. The reply goes to the static parse, which
 * builds a separate instance holding the return flag, the return text and a list of Advertisement
 * objects filled from each Advertisement element's children. Any exception during parsing makes
 * parse return null rather than a partly filled object.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class HallAdvertise extends BaseResponse {

    public static final String RECOMMEND_ADVERTISE = "RecommendAdvertise";
    public static final String ROOKIE_ADVERTISE = "RookieAdvertise";
    public static final String POPULAR_ADVERTISE = "PopularAdvertise";
    public static final String FREE_ADVERTISE = "FreeAdvertise";

    public String memberId;
    public String advPage;

    public ArrayList<Advertisement> advertisements;

    /**
     * Used by parse; advertisements stays null until an Advertisements section closes.
     */
    public HallAdvertise() {
        this.memberId = "";
        this.advPage = "";
    }

    /**
     * advertisements is also left null here; only parse sets it.
     */
    public HallAdvertise(String memberId, String advPage) {
        this.memberId = memberId;
        this.advPage = advPage;
    }

    public String getUrl() {
        // A new 32-character uppercase hex Unid is made from a UUID on every call, so repeated
        // requests carry different Unids.
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();
        StringBuffer _url = new StringBuffer();
        _url.append(ServerConfig.serverHost)
                .append(ServerConfig.servicePath)
                .append("PortCall?Unid=")
                .append(unid)
                .append("&Port=HallAdvertiseQuery");
        return _url.toString();
    }

    /**
     * Both values are inserted as they are, so a null memberId or advPage becomes the text null.
     */
    public String buildXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<HallAdvertiseQueryOnPack>");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("<AdvPage>" + advPage + "</AdvPage>");
        sb.append("</HallAdvertiseQueryOnPack>");
        return sb.toString();
    }

    public static HallAdvertise parse(String xml) {
        HallAdvertise result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            InputStream xmlInputStream = new ByteArrayInputStream(xml.getBytes());
            xmlPullParser.setInput(xmlInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            String tagName = "";
            HallAdvertise parsed = null;
            ArrayList<Advertisement> ghostAdvertisements = null;
            Advertisement advertisement = null;
            // In this flat event loop, START_DOCUMENT creates the result, start tags either open a
            // container or fill the current advertisement, and end tags close them.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parsed = new HallAdvertise();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(tagName)) {
                            parsed.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            parsed.returnText = xmlPullParser.nextText();
                        } else if ("Advertisements".equals(tagName)) {
                            ghostAdvertisements = new ArrayList<Advertisement>();
                        } else if ("Advertisement".equals(tagName)) {
                            advertisement = new Advertisement();
                        } else if (advertisement != null) {
                            if ("UNID".equals(tagName)) {
                                advertisement.adId = xmlPullParser.nextText();
                            } else if ("AdvName".equals(tagName)) {
                                advertisement.title = xmlPullParser.nextText();
                            } else if ("AdvImgURL".equals(tagName)) {
                                advertisement.jumpUrl = xmlPullParser.nextText();
                            } else if ("AdvURL".equals(tagName)) {
                                advertisement.imageUrl = xmlPullParser.nextText();
                            } else if ("AdvStart".equals(tagName)) {
                                advertisement.startTime = xmlPullParser.nextText();
                            } else if ("AdvStop".equals(tagName)) {
                                advertisement.endTime = xmlPullParser.nextText();
                            } else if ("AdvMark".equals(tagName)) {
                                advertisement.position = xmlPullParser.nextText();
                            }else if ("AdvPage".equals(tagName)) {
                                advertisement.target = xmlPullParser.nextText();
                            }else if ("AdvJumpType".equals(tagName)) {
                                advertisement.remark = xmlPullParser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = xmlPullParser.getName();
                        // An Advertisement outside an Advertisements element meets a null list and
                        // throws, and the whole parse returns null.
                        if ("Advertisement".equals(tagName)) {
                            ghostAdvertisements.add(advertisement);
                            // Cleared so that tags between two Advertisement elements do not write
                            // into the one just stored.
                            advertisement = null;
                        } else if ("Advertisements".equals(tagName)) {
                            // If the reply has no Advertisements element, the result's
                            // advertisements stays null, so callers must check it.
                            parsed.advertisements = ghostAdvertisements;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            result = parsed;
        }catch (Exception e){}
        // This is null when xml is null or any parsing step threw.
        return result;
    }
}
