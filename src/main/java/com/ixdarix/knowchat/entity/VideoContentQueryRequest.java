/*
 * Serves both directions of the VideoContentQuery call. An instance built from a member ID
 * produces the URL and XML body, and the static parseResponse turns the XML reply into a new
 * instance with returnFlag, returnText and the video content fields filled. The same class
 * therefore acts as both request and result, with the inherited returnFlag and returnText carrying
 * the reply status.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;


public class VideoContentQueryRequest extends BaseResponse {

    public final static String FAILURE_NO_MORE_DATA = "#FAILURE#$NoMoreData$";

    public String serviceCode = "25_115";
    public String memberId = "";
    public int videoType = 0;
    public String videoContent = "";
    public String videoContentId = "";

    public VideoContentQueryRequest() {
    }

    public VideoContentQueryRequest(String memberId) {
        this.memberId = memberId;
    }

    public String buildUrl() {

        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=VideoContentQuery";
    }


    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<VideoContentQueryOnPack>");

        xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");
        // videoType is an int, so with the default it is sent as VideoType 0.
        xmlBuffer.append("<VideoType>" + videoType + "</VideoType>");

        xmlBuffer.append("</VideoContentQueryOnPack>");

        return xmlBuffer.toString();

    }

    /**
     * Returns null on any exception, including a null or malformed input. Otherwise it returns the
     * populated instance.
     */
    public static VideoContentQueryRequest parseResponse(String xmlString) {
        VideoContentQueryRequest result = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");

            int eventType = parser.getEventType();
            VideoContentQueryRequest bean = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                String tagName = parser.getName();

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The parser begins at START_DOCUMENT, so the bean exists before any
                        // START_TAG is handled.
                        bean = new VideoContentQueryRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        // Tags are matched by exact name at any depth, a repeated tag overwrites
                        // the earlier value, and unknown tags are skipped. nextText reads the
                        // element's text and leaves the parser on its end tag, which the next call
                        // then steps past.
                        if ("ReturnFlag".equals(tagName)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            bean.returnText = parser.nextText();
                        } else if ("VideoContentID".equals(tagName)) {
                            bean.videoContentId = parser.nextText();
                        } else if ("VideoContent".equals(tagName)) {
                            bean.videoContent = parser.nextText();
                        } else if ("VideoType".equals(tagName)) {
                            bean.videoType = NumberUtils.toInt(parser.nextText());
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        break;

                }

                eventType = parser.next();
            }

            // only a fully parsed document is returned
            result = bean;

        } catch (Exception e) {
        }

        return result;

    }
}
