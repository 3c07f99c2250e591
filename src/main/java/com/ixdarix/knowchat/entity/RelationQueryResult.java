/*
 * Parses a relation-query reply into return flag, return text, both member ids, attention relation
 * and blacklist status. Results built through parse keep "" for any missing tag. Results built
 * with the public constructor start from the defaults Strager and NoBlack instead.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class RelationQueryResult extends BaseResponse {

    /** 对端用户ID **/
    public String memberId="";
    /** 当前用户ID **/
    public String myMemberId="";
    /** 关注关系 **/
    public String attentionRelation="";
    /** 是否在对方黑名单 **/
    public String blackListExists="";

    /**
     * Only parse uses this constructor, so a parsed result's attentionRelation and blackListExists
     * stay "" unless the reply includes them.
     */
    private RelationQueryResult(){
    }
    
    /**
     * @param memberId 对端用户ID
     * @param myMemberId 当前用户ID
     */
    public RelationQueryResult(String memberId, String myMemberId) {
        this.memberId = memberId;
        this.myMemberId = myMemberId;
        // These defaults apply only to objects built with this constructor; parse never sees them.
        this.attentionRelation = "Strager";
        this.blackListExists = "NoBlack";
    }

    /**
     * A new instance is created at START_DOCUMENT. Each recognised start tag overwrites the
     * matching field with its element text, and other tags are ignored.
     */
    public static RelationQueryResult parse(String xml){
        RelationQueryResult rl = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                         rl = new RelationQueryResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            rl.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            rl.returnText = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            rl.memberId = parser.nextText();
                        } else if ("MyMemberID".equals(name)) {
                            rl.myMemberId = parser.nextText();
                        } else if ("AttentionRelation".equals(name)) {
                            rl.attentionRelation = parser.nextText();
                        } else if ("BlackListExists".equals(name)) {
                            rl.blackListExists = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
            
        } catch (Exception e) {
            // Any exception, for example from a null xml or malformed markup, returns null instead
            // of a partly filled result.
            rl = null;
        }
        return rl;
    }

}
