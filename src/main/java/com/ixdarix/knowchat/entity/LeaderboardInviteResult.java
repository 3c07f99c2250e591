/*
 * Reads the invitation leaderboard reply into one object: the return flag and text, the echoed
 * request fields, the member's own place and a list of Leaderboard rows. The class can only be
 * created through parse. parse walks the XML events once, filling top-level fields from leaf tags
 * and building rows between Leaderboard tags.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class LeaderboardInviteResult {

    public String returnFlag = "";
    public String returnText = "";
    public String memberId = "";//消费者ID
    public String leaderPartType = "";//榜单种类
    public String leaderScreenType = "";//时间榜单
    public String cursorLocation = "";//游标位置
    public String leaderboardPlace = "";//我的排行
    /**
     * Starts empty and is replaced only when a LeaderboardList closing tag is seen, so a reply
     * without the list still gives an empty list, not null.
     */
    public List<Leaderboard> leaderboardList = new ArrayList<>();

    /**
     * Private, so instances come only from parse.
     */
    private LeaderboardInviteResult(){

    }

    public static LeaderboardInviteResult parse(String text){
        // Any exception, including one from a null text or malformed XML, makes parse return null.
        LeaderboardInviteResult entity = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(text.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            List<Leaderboard> leaderboardList = null;
            Leaderboard leaderboard = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        entity = new LeaderboardInviteResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String nodeName = parser.getName();

                        if ("ReturnFlag".equals(nodeName)) {
                            entity.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            entity.returnText = parser.nextText();
                        } else if ("MyMemberID".equals(nodeName)) {
                            entity.memberId = parser.nextText();
                        } else if ("LeaderPartType".equals(nodeName)) {
                            entity.leaderPartType = parser.nextText();
                        } else if ("LeaderScreenType".equals(nodeName)) {
                            entity.leaderScreenType = parser.nextText();
                        } else if ("CursorLocation".equals(nodeName)) {
                            entity.cursorLocation = parser.nextText();
                        } else if ("LeaderboardPlace".equals(nodeName)) {
                            entity.leaderboardPlace = parser.nextText();
                        } else if ("LeaderboardList".equals(nodeName)) {
                            leaderboardList = new ArrayList<>();
                        } else if ("Leaderboard".equals(nodeName)) {
                            leaderboard = new Leaderboard();
                        } else if (leaderboard != null) {
                            if ("Rank".equals(nodeName)) {
                                leaderboard.rank = parser.nextText();
                            } else if ("MemberID".equals(nodeName)) {
                                leaderboard.memberId = parser.nextText();
                            } else if ("IconImage3".equals(nodeName)) {
                                leaderboard.iconImage = parser.nextText();
                            } else if ("InviteSum".equals(nodeName)) {
                                leaderboard.inviteSum = parser.nextText();
                            } else if ("RewardsMoney".equals(nodeName)) {
                                // Only these five row fields are filled here; nickname, tyrant
                                // value, charm value and extra keep their empty defaults.
                                leaderboard.rewardsMoney = parser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String tagName = parser.getName();
                        if ("Leaderboard".equals(tagName)) {
                            // For example, two Leaderboard elements inside LeaderboardList add two
                            // rows in document order, and that list replaces the entity's empty
                            // list when LeaderboardList closes.
                            leaderboardList.add(leaderboard);
                            leaderboard = null;
                        } else if ("LeaderboardList".equals(tagName)) {
                            entity.leaderboardList = leaderboardList;
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            entity = null;
        }

        return entity;
    }
}
