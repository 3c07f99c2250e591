/*
 * Builds a request to the MyAlbumClipDelete port and reads its reply. A caller constructs it with
 * a member id and a list of clip ids, calls buildRequestUrl for the address and toXml for the
 * body, then passes the reply text to parseXml. parseXml returns a new instance holding only the
 * inherited returnFlag and returnText, or null when the reply cannot be parsed.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 去掉糗图
 */
public class AlbumClipDeleteRequest extends BaseResponse{
    public final String requestCode = "17_112";

    public String memberId = "";

    /**
     * Only toXml reads this list, and it sends at most the first eight entries.
     */
    private List<String> clipIds;//糗图

    /**
     * Only parseXml calls this constructor, so a parsed instance has a null clipIds and must not
     * be passed to toXml.
     */
    private AlbumClipDeleteRequest(){}

    public AlbumClipDeleteRequest(String memberId, List<String> clipIds){
        this.memberId = memberId;
        this.clipIds = clipIds;
    }

    //PortCall?Unid={32位唯一码}&Port=MyAlbumClipDelete
    public String buildRequestUrl(){
        //32位唯一码
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();

        // The Unid is a fresh random UUID with its four hyphens removed and upper-cased, giving 32
        // hex characters, so every call yields a different URL.
        return  ServerConfig.serverHost +
                ServerConfig.servicePath +
                "PortCall?Unid="+ uuid +
                "&Port=MyAlbumClipDelete";
    }

    public String toXml(){

        // A null clipIds throws NullPointerException here.
        int clipCount = clipIds.size();

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        stringBuffer.append("<MyAlbumClipDeleteOnPack>");

        stringBuffer.append("<MemberID>"+memberId +"</MemberID>");

        // Exactly eight ShowClip slots are written whatever the list size. With three ids,
        // ShowClip1-3 carry them and ShowClip4-8 are empty elements. Ids past the eighth are not
        // sent, and ids are inserted without escaping.
        stringBuffer.append("<ShowClip1>"+( clipCount > 0 ? clipIds.get(0):"" )+"</ShowClip1>");
        stringBuffer.append("<ShowClip2>"+( clipCount > 1 ? clipIds.get(1):"" )+"</ShowClip2>");
        stringBuffer.append("<ShowClip3>"+( clipCount > 2 ? clipIds.get(2):"" )+"</ShowClip3>");
        stringBuffer.append("<ShowClip4>"+( clipCount > 3 ? clipIds.get(3):"" )+"</ShowClip4>");

        stringBuffer.append("<ShowClip5>"+( clipCount > 4 ? clipIds.get(4):"" )+"</ShowClip5>");
        stringBuffer.append("<ShowClip6>"+( clipCount > 5 ? clipIds.get(5):"" )+"</ShowClip6>");
        stringBuffer.append("<ShowClip7>"+( clipCount > 6 ? clipIds.get(6):"" )+"</ShowClip7>");
        stringBuffer.append("<ShowClip8>"+( clipCount > 7 ? clipIds.get(7):"" )+"</ShowClip8>");

        stringBuffer.append("</MyAlbumClipDeleteOnPack>");

        return stringBuffer.toString();
    }

    public static AlbumClipDeleteRequest parseXml(String xmlStr){
        AlbumClipDeleteRequest deleteRequest = null;

        // Any exception, including one from a null xmlStr, ends parsing, and the method then
        // returns null rather than a partly filled object.
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        deleteRequest = new AlbumClipDeleteRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText leaves the parser on this element's END_TAG, so the loop's
                            // next() moves past it.
                            deleteRequest.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            deleteRequest.returnText = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            deleteRequest = null;
        }

        return deleteRequest;
    }


}
