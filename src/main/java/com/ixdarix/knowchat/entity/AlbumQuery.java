/*
 * Queries a member's album through the MyAlbumQuery port; toXml sends only the MemberID. parseXml
 * reads the reply's return flag, return text, AblumAuditFlag and a ShowClips list of ShowClip
 * entries into a new instance. Clip entries collect in a temporary list, which replaces clips only
 * when the closing ShowClips tag is reached. Any parsing exception yields null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 我的相册查询
 */
public class AlbumQuery extends BaseResponse{

    public final String requestCode = "17_109";

    public String timeForbiddenError = "#FAILURE#$Time_Forbid$";
    public String femaleAuditingError = "#FAILURE#$FeMale_Auditing$";
    public String maleAuditingError = "#FAILURE#$Male_Auditing$";

    public String memberId = "";

    public String auditFlag = "";//相册审核标记
    /**
     * The list starts empty, so a reply without a ShowClips element still leaves a non-null, empty
     * list.
     */
    public ArrayList<String> clips = new ArrayList<>();//糗图

    /**
     * Only parseXml uses this constructor.
     */
    private AlbumQuery(){}

    public AlbumQuery(String memberId){
        this.memberId = memberId;
    }

    //PortCall?Unid={32位唯一码}&Port=MyAlbumQuery
    public String buildRequestUrl(){
        //32位唯一码
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();

        return  ServerConfig.serverHost +
                ServerConfig.servicePath +
                "PortCall?Unid="+ uuid +
                "&Port=MyAlbumQuery";
    }

    //MyAlbumQueryOnPack
    public String toXml(){

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        stringBuffer.append("<MyAlbumQueryOnPack>");

        stringBuffer.append("<MemberID>"+memberId +"</MemberID>");

        stringBuffer.append("</MyAlbumQueryOnPack>");
        return stringBuffer.toString();
    }

    public static AlbumQuery parseXml(String xmlStr){
        AlbumQuery albumQuery = null;

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();

            // Holds clip ids between the ShowClips start and end tags; it stays null until a
            // ShowClips start tag is seen.
            ArrayList<String> clipsTemp = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        albumQuery = new AlbumQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            albumQuery.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            albumQuery.returnText = xmlPullParser.nextText();
                        } else if ("AblumAuditFlag".equals(name)) {
                            albumQuery.auditFlag = xmlPullParser.nextText();
                        }
                        else if ("ShowClips".equals(name)) {
                            // A second ShowClips element starts a new list, and its closing tag
                            // replaces whatever the first one stored.
                            clipsTemp = new ArrayList<>();
                        }
                        else if ("ShowClip".equals(name)) {
                            // A ShowClip that comes before any ShowClips start tag finds clipsTemp
                            // null. The resulting NullPointerException is caught, and the whole
                            // result becomes null.
                            clipsTemp.add(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        // ShowClips is not read with nextText, so its END_TAG arrives here through
                        // next(); for example,
                        // <ShowClips><ShowClip>a</ShowClip><ShowClip>b</ShowClip></ShowClips>
                        // gives clips [a, b]. Elements read with nextText have their END_TAG
                        // passed over by next(), so this case never sees them.
                        if("ShowClips".equals(xmlPullParser.getName())){
                            albumQuery.clips = clipsTemp;
                        }

                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            albumQuery = null;
        }

        return albumQuery;
    }


}
