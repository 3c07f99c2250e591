/*
 * Builds the request sent to the MyAlbumIncrease port and parses its reply. A caller constructs it
 * with a member id and a clip id list. buildRequestUrl gives a fresh address on each call, and
 * toXml writes MemberID plus eight ShowClip slots, passing each id through
 * XmlEscapeUtils.escapeXml. parseXml turns the reply into a new instance carrying returnFlag and
 * returnText, or returns null on any parse failure. Two public fields hold fixed #FAILURE# marker
 * strings.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 增加糗图
 */
public class AlbumIncreaseRequest extends BaseResponse{

    public final String requestCode = "17_110";

    public String timeForbiddenError = "#FAILURE#$Time_Forbid$";
    public String authorityForbiddenError = "#FAILURE#$Authority_Forbid$";
    public String memberId = "";

    private List<String> clipIds;//糗图

    /**
     * Only parseXml calls this, which leaves clipIds null; toXml would then throw on
     * clipIds.size().
     */
    private AlbumIncreaseRequest(){}

    public AlbumIncreaseRequest(String memberId, List<String> clipIds){
        this.memberId = memberId;
        this.clipIds = clipIds;
    }

    /**
     * PortCall?Unid={32位唯一码}&Port=MyAlbumIncrease
     */
    public String buildRequestUrl(){
        //32位唯一码
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();

        // The Unid is a random UUID with its hyphens removed, upper-cased to 32 hex characters; a
        // new one is made on every call.
        return  ServerConfig.serverHost +
                ServerConfig.servicePath +
                "PortCall?Unid="+ uuid +
                "&Port=MyAlbumIncrease";
    }

    public String toXml(){

        // clipCount decides, slot by slot, whether an id is written; an empty list writes eight
        // empty ShowClip elements.
        int clipCount = clipIds.size();

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        stringBuffer.append("<MyAlbumIncreaseOnPack>");

        // memberId is written without escaping, unlike the clip ids.
        stringBuffer.append("<MemberID>"+memberId +"</MemberID>");

        // Each id passes through XmlEscapeUtils.encode before it goes into its slot. Exactly eight
        // slots are always written: five ids fill ShowClip1-5 and leave 6-8 empty, and a ninth id
        // is dropped.
        stringBuffer.append("<ShowClip1>"+ ( clipCount > 0 ? XmlEscapeUtils.escapeXml(clipIds.get(0)):"" )+"</ShowClip1>");
        stringBuffer.append("<ShowClip2>"+ ( clipCount > 1 ? XmlEscapeUtils.escapeXml(clipIds.get(1)):"" )+"</ShowClip2>");
        stringBuffer.append("<ShowClip3>"+ ( clipCount > 2 ? XmlEscapeUtils.escapeXml(clipIds.get(2)):"" )+"</ShowClip3>");
        stringBuffer.append("<ShowClip4>"+ ( clipCount > 3 ? XmlEscapeUtils.escapeXml(clipIds.get(3)):"" )+"</ShowClip4>");

        stringBuffer.append("<ShowClip5>"+ ( clipCount > 4 ? XmlEscapeUtils.escapeXml(clipIds.get(4)):"" )+"</ShowClip5>");
        stringBuffer.append("<ShowClip6>"+ ( clipCount > 5 ? XmlEscapeUtils.escapeXml(clipIds.get(5)):"" )+"</ShowClip6>");
        stringBuffer.append("<ShowClip7>"+ ( clipCount > 6 ? XmlEscapeUtils.escapeXml(clipIds.get(6)):"" )+"</ShowClip7>");
        stringBuffer.append("<ShowClip8>"+ ( clipCount > 7 ? XmlEscapeUtils.escapeXml(clipIds.get(7)):"" )+"</ShowClip8>");

        stringBuffer.append("</MyAlbumIncreaseOnPack>");


        return stringBuffer.toString();
    }

    public static AlbumIncreaseRequest parseXml(String xmlStr){
        AlbumIncreaseRequest increaseRequest = null;

        // Null input or malformed XML raises an exception inside the try, and the catch turns it
        // into a null result.
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The instance is created at START_DOCUMENT, before any tag is seen, so
                        // the tag branches below have an object to assign to.
                        increaseRequest = new AlbumIncreaseRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText reads the element's text and stops on its END_TAG; the
                            // loop's next() then steps beyond it.
                            increaseRequest.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            increaseRequest.returnText = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            increaseRequest = null;
        }

        // Tags other than ReturnFlag and ReturnText are skipped, so a successful parse carries
        // only those two values.
        return increaseRequest;
    }


}
