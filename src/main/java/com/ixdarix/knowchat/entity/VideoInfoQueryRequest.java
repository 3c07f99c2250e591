/*
 * Asks for details of one video and parses the reply into the same class. buildUrl and buildXml
 * encode the member, the video and the video member for the VideoInfoQuery port. parseResponse
 * reads the returned XML into a fresh instance, turning flag strings into booleans and count
 * strings into numbers. Fields missing from the reply keep their defaults: empty strings, false or
 * 0.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;


public class VideoInfoQueryRequest extends BaseResponse {

    public final static String FAILURE_VIDEO_DELETED = "#FAILURE#$Video_Deleted$";

    public String serviceCode = "25_105";
    public String memberId = "";
    public String videoId = "";
    public String videoMemberId = "";
    public String iconImage = "";
    public String nickname = "";
    public String location = "";
    /**
     * attentionState through onlineStatus are set only by parseResponse, so an instance built for
     * sending keeps them at their defaults.
     */
    public boolean attentionState;
    public long bePraisedNumber;
    public long beCommentedNumber;
    public boolean praiseState;
    public boolean btnShowFlag;
    public boolean videoEnabled;
    public String videoPrice = "";
    public boolean audioEnabled;
    public String audioPrice = "";
    public boolean onlineStatus;
    public int btnShowGuess;
    /**
     * guessAnswer and videoType are likewise filled only from the reply.
     */
    public String guessAnswer
                    = "";
    public int videoType;
    public VideoInfoQueryRequest() {
    }

    public VideoInfoQueryRequest(String memberId, String videoId, String videoMemberId) {
        this.memberId = memberId;
        this.videoId = videoId;
        this.videoMemberId = videoMemberId;
    }

    public String buildUrl() {

        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=VideoInfoQuery";
    }

    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<VideoInfoQueryOnPack>");

        xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");
        xmlBuffer.append("<VideoID>" + videoId + "</VideoID>");
        xmlBuffer.append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>");

        xmlBuffer.append("</VideoInfoQueryOnPack>");

        return xmlBuffer.toString();
    }

    /**
     * Any exception, including one from a null xmlString, makes the method return null instead of
     * a partly filled instance.
     */
    public static VideoInfoQueryRequest parseResponse(String xmlString) {
        VideoInfoQueryRequest result = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");

            int eventType = parser.getEventType();
            VideoInfoQueryRequest bean = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                String tagName = parser.getName();

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created on the first event, before any tag is read.
                        bean = new VideoInfoQueryRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(tagName)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            bean.returnText = parser.nextText();
                        } else if ("IconImage3".equals(tagName)) {
                            bean.iconImage = parser.nextText();
                        } else if ("Nickname".equals(tagName)) {
                            bean.nickname = parser.nextText();
                        } else if ("Location".equals(tagName)) {
                            bean.location = parser.nextText();
                        } else if ("AttentionState".equals(tagName)) {
                            // Only the exact text 1 gives true, while 0, an empty element or any
                            // other text gives false. PraiseState and BtnShowFlag follow the same
                            // rule.
                            bean.attentionState = "1".equals(parser.nextText());
                        } else if ("BePraisedNumber".equals(tagName)) {
                            // The count text is turned into a long by NumberUtils.toLong, and
                            // BeCommentedNumber is handled the same way.
                            bean.bePraisedNumber = NumberUtils.toLong(parser.nextText());
                        } else if ("BeCommentedNumber".equals(tagName)) {
                            bean.beCommentedNumber = NumberUtils.toLong(parser.nextText());
                        } else if ("PraiseState".equals(tagName)) {
                            bean.praiseState = "1".equals(parser.nextText());
                        } else if ("BtnShowFlag".equals(tagName)) {
                            bean.btnShowFlag = "1".equals(parser.nextText());
                        } else if ("VideoEnabled".equals(tagName)) {
                            // The match is case-sensitive, so only Allow sets true and allow or
                            // Deny leave it false. AudioEnabled follows the same rule.
                            bean.videoEnabled = "Allow".equals(parser.nextText());
                        } else if ("VideoPrice".equals(tagName)) {
                            bean.videoPrice = parser.nextText();
                        } else if ("AudioEnabled".equals(tagName)) {
                            bean.audioEnabled = "Allow".equals(parser.nextText());
                        } else if ("AudioPrice".equals(tagName)) {
                            bean.audioPrice = parser.nextText();
                        } else if ("OnlineStatus".equals(tagName)) {
                            // Only the exact text Online sets true, and any other status gives
                            // false.
                            bean.onlineStatus = "Online".equals(parser.nextText());
                        } else if ("BtnShowGuess".equals(tagName)) {
                            // BtnShowGuess is kept as an int from NumberUtils.toInt rather than
                            // mapped to a boolean like BtnShowFlag.
                            bean.btnShowGuess = NumberUtils.toInt(parser.nextText());
                        } else if ("GuessAnswer".equals(tagName)) {
                            bean.guessAnswer = parser.nextText();
                        } else if ("VideoType".equals(tagName)) {
                            bean.videoType = NumberUtils.toInt(parser.nextText());
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        break;

                }

                // Steps past the end tag left by nextText, or on to the next event for tags that
                // were not read.
                eventType = parser.next();
            }

            // only a fully parsed document is returned
            result = bean;

        } catch (Exception e) {
        }

        return result;

    }
}
