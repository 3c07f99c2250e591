/*
 * Parses an invite-ranking reply into a member id, an icon image, an invite count and a reward
 * amount. Unlike the BaseResponse subclasses, it declares its own returnFlag and returnText. Every
 * field starts as an empty string, so a tag missing from the reply leaves "" rather than null. The
 * constructor is private, so parseXml is the only way to get an instance, and it returns null when
 * parsing throws.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class LeaderboardInviteResponse {

    /**
     * Declared here because this class extends nothing but Object.
     */
    public String returnFlag = "";
    public String returnText = "";

    public String memberId = "";
    public String iconImage = "";

    public String inviteSum = "";
    public String rewardsMoney = "";

    private LeaderboardInviteResponse(){

    }

    public static LeaderboardInviteResponse parseXml(String xmlStr){
        LeaderboardInviteResponse response = null;

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new LeaderboardInviteResponse();
                        break;
                    case XmlPullParser.START_TAG:

                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = xmlPullParser.nextText();
                        } else if ("MemberID".equals(name)) {
                            response.memberId = xmlPullParser.nextText();
                        } else if ("IconImage1".equals(name)) {
                            // The icon comes from the IconImage1 tag only; other IconImage tags
                            // are ignored.
                            response.iconImage = xmlPullParser.nextText();
                        } else if ("InviteSum".equals(name)) {
                            response.inviteSum = xmlPullParser.nextText();
                        } else if ("RewardsMoney".equals(name)) {
                            response.rewardsMoney = xmlPullParser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Discards any partly filled object, so callers see null on failure.
            response = null;
        }

        return response;
    }
}
