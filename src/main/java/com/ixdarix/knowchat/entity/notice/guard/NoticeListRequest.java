/*
 * Builds the guard person query for one member and reads its XML reply. The caller sets memberId,
 * posts buildOnPackXml to buildPortCallUrl, and parse returns a new instance carrying the status
 * fields, the guard icon and the gender.
 */
package com.ixdarix.knowchat.entity.notice.guard;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 守候列表请求实体
 */
public class NoticeListRequest  extends BaseResponse{
    public String memberId;
    public String guardIconImage;
    public String gender;

    public NoticeListRequest() {
    }

    public NoticeListRequest(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Each call gets a fresh Unid, a random UUID without hyphens in upper case, while the port
     * name stays fixed.
     */
    public String buildPortCallUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverHost +ServerConfig.apiPath+"PortCall?Unid="+unid+"&Port=GuardPesonQuery";
    }

    /**
     * Only memberId is sent; it is placed as it stands inside MemberID under the
     * GuardPesonQueryOnPack root.
     */
    public String buildOnPackXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<GuardPesonQueryOnPack>")
                .append("<MemberID>"+memberId+"</MemberID>")
                .append("</GuardPesonQueryOnPack>")
                .toString();
    }

    /**
     * The response is created at START_DOCUMENT and filled from matching start tags; nextText
     * reads each value and moves past its end tag. Other elements are ignored, and any parse error
     * returns null instead of a partly filled object.
     */
    public static NoticeListRequest parse(String xmlString) {
        NoticeListRequest response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {

                    case XmlPullParser.START_DOCUMENT: {
                        response = new NoticeListRequest();
                    }
                    break;
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        }  else if ("GuardIconImage".equals(name)) {
                            response.guardIconImage = parser.nextText();
                        } else if ("Gender".equals(name)) {
                            response.gender = parser.nextText();
                        }

                    }
                    break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            response = null;
        }
        return response;
    }
}
