package com.ixdarix.knowchat.network.topack.notice;

import android.util.Xml;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import java.io.ByteArrayInputStream;
import org.xmlpull.v1.XmlPullParser;

/**
 * RelationQuery reply: the relation between the two members; the two-id constructor makes a placeholder until the reply comes.
 */
public class RelationQueryToPack extends BasicToPack {

    private String memberID = "";
    private String myMemberID = "";
    private String attentionRelation = "";
    private String blackListExists = "";
    private String grade = "";

    public RelationQueryToPack() {
    }

    public RelationQueryToPack(String memberID, String myMemberID) {
        this.memberID = memberID;
        this.myMemberID = myMemberID;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getMyMemberID() {
        return myMemberID;
    }

    public String getAttentionRelation() {
        return attentionRelation;
    }

    public String getBlackListExists() {
        return blackListExists;
    }

    public String getGrade() {
        return grade;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static RelationQueryToPack parse(String response) {
        RelationQueryToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new RelationQueryToPack();
                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    int depth = parser.getDepth();
                    if (depth == 2) {
                        if ("ReturnFlag".equals(tagName)) {
                            toPack.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            toPack.returnText = parser.nextText();
                        } else if ("DownloadUrl".equals(tagName)) {
                            toPack.downloadUrl = parser.nextText();
                        } else if ("MemberID".equals(tagName)) {
                            toPack.memberID = parser.nextText();
                        } else if ("MyMemberID".equals(tagName)) {
                            toPack.myMemberID = parser.nextText();
                        } else if ("AttentionRelation".equals(tagName)) {
                            toPack.attentionRelation = parser.nextText();
                        } else if ("BlackListExists".equals(tagName)) {
                            toPack.blackListExists = parser.nextText();
                        } else if ("Grade".equals(tagName)) {
                            toPack.grade = parser.nextText();
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            toPack = null;
        }
        return toPack;
    }
}
