/*
 * Builds the two invitation port calls and reads invitation data. The modify call posts app and
 * device details keyed by a mobile id. The query call sends only the mobile id, and parseResponse
 * pulls returnFlag, returnText and invitationCode from a reply. loadInvitationInfo reads an
 * invitation code from the InvitationInfo.xml asset instead of the network. Each parser returns a
 * new instance, or null on any exception.
 */
package com.ixdarix.knowchat.entity.net;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class InvitationRequest {
    public final String modifySource = "11_111";
    public final String querySource = "11_112";

    public String appSystemVersion;
    public String appMobileVersion;
    public String appIp;
    public String mobileUnid;
    public String invitationCode;
    /**
     * Filled only by parseResponse; neither request builder reads them.
     */
    public String returnFlag, returnText;

    public String buildModifyUrl() {
        StringBuilder sb = new StringBuilder();
        // Both url builders make a fresh 32-character uppercase id from a random UUID on each call
        // and differ only in the Port value.
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=InvitationDetailModify");
        return sb.toString();
    }

    /**
     * Reads the fields of the instance passed in, not this one's; none of the values are escaped,
     * and unset ones are written as the text null.
     */
    public String toModifyXml(InvitationRequest request) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<InvitationDetailModifyOnPack>");
        sb.append("<AppSystemVersion>" + request.appSystemVersion + "</AppSystemVersion>");
        sb.append("<AppMobileVersion>" + request.appMobileVersion + "</AppMobileVersion>");
        sb.append("<Appip>" + request.appIp + "</Appip>");
        sb.append("<MobileUnid>" + request.mobileUnid + "</MobileUnid>");
        sb.append("</InvitationDetailModifyOnPack>");
        return sb.toString();
    }

    public String buildQueryUrl() {
        StringBuilder sb = new StringBuilder();
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=InvitationDetailQuery");
        return sb.toString();
    }

    /**
     * Takes the mobile id as an argument and ignores the mobileUnid field.
     */
    public String toQueryXml(String mobileUnid) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<InvitationDetailQueryOnPack>");
        sb.append("<MobileUnid>" + mobileUnid + "</MobileUnid>");
        sb.append("</InvitationDetailQueryOnPack>");
        return sb.toString();
    }

    public static InvitationRequest parseResponse(String responseXml) {
        InvitationRequest request = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null reply throws from getBytes; the catch turns that, like any parse error, into
            // a null result.
            ByteArrayInputStream stream = new ByteArrayInputStream(responseXml.getBytes());
            parser.setInput(stream, "utf-8");
            int eventType = parser.getEventType();
            String nodeName;
            InvitationRequest parsed = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created at document start, so fields absent from the reply stay null.
                        parsed = new InvitationRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        if ("ReturnFlag".equals(nodeName)) {
                            parsed.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            parsed.returnText = parser.nextText();
                        } else if ("InvitationCode".equals(nodeName)) {
                            parsed.invitationCode = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Only a document read through to its end is returned.
            request = parsed;
        } catch (Exception ex) {
        }
        return request;
    }

    public static InvitationRequest loadInvitationInfo(Context context) {
        InvitationRequest info = null;
        InputStream inputStream = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The asset is opened through the context's AssetManager; a missing file throws, and
            // the method then returns null.
            inputStream = context.getResources().getAssets().open("InvitationInfo.xml");
            parser.setInput(inputStream, "utf-8");
            String nodeName;
            int eventType = parser.getEventType();
            InvitationRequest parsed = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parsed = new InvitationRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        if ("InvitationCode".equals(nodeName)) {
                            // Only InvitationCode is stored; returnFlag, returnText and the other
                            // fields stay null in the instance loaded from the asset.
                            parsed.invitationCode = parser.nextText();
                        } else if ("IsUse".equals(nodeName)) {
                            // IsUse is not read
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }
            info = parsed;
        } catch (Exception ex) {
        } finally {
            // The stream is closed whether parsing finished or threw, and a failure to close is
            // ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return info;
    }

}
