/*
 * Sends a member's identity card number and name to the server and reads back the result. buildUrl
 * and toXml form the request. The static parse turns the reply into a new instance that carries
 * only the returnFlag and returnText inherited from BaseResponse.
 */
package com.ixdarix.knowchat.entity.net;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class AuthenCertRequest extends BaseResponse {
    public String overLimitFailure = "#FAILURE#$AuthenCret_OverLimit$";
    public String idOccupiedFailure = "#FAILURE#$IDCard_Occupied$";
    public String authFailedFailure = "#FAILURE#$Authen_Failed$";

    public String memberId;
    public String identityCardNo;
    public String identityCardName;

    public AuthenCertRequest() {
    }

    /**
     * Only memberId is set; identityCardNo and identityCardName are left for the caller to assign
     * before toXml is called.
     */
    public AuthenCertRequest(String memberId) {
        this.memberId = memberId;
    }

    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        String unid = UUID.randomUUID().toString();
        // Fresh on every call: the random UUID with its hyphens removed and uppercased gives a
        // 32-character id.
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=AuthenCertIncrease");
        return sb.toString();
    }

    /**
     * The ID card number and name are XML-escaped; the member ID is concatenated as it is. A field
     * that was never set is written as the text "null".
     */
    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AuthenCertIncreaseOnPack>");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("<IdentityCardNo>" + XmlEscapeUtils.escapeXml(identityCardNo) + "</IdentityCardNo>");
        sb.append("<IdentityCardName>" + XmlEscapeUtils.escapeXml(identityCardName) + "</IdentityCardName>");
        sb.append("</AuthenCertIncreaseOnPack>");
        return sb.toString();
    }

    public static AuthenCertRequest parse(String xmlResponse) {
        AuthenCertRequest request = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null reply throws here, and like any other parse error it makes parse return null.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlResponse.getBytes());
            parser.setInput(inputStream, "utf-8");
            String nodeName;
            int eventType = parser.getEventType();
            AuthenCertRequest parsed = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The result object is created at document start, so a well-formed reply
                        // without ReturnFlag or ReturnText still yields an instance with those
                        // fields null.
                        parsed = new AuthenCertRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        if ("ReturnFlag".equals(nodeName)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next() below continues after the element.
                            parsed.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            parsed.returnText = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
            // Assigned only after the whole document is read; an exception before END_DOCUMENT
            // leaves the result null, even if some fields were already parsed.
            request = parsed;
        } catch (Exception ex) {
        }
        return request;
    }

}
