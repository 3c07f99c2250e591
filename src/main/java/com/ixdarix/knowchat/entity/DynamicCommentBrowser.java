/*
 * Requests and parses one page of comments on a dynamic. The public constructor holds the paging
 * inputs that buildBrowseUrl and toXml send to the DynamicCommentBrowseNew port.
 * parseDynamicComments reads the reply into a fresh instance holding the paging values the server
 * sent back and a list of top-level comments, each with its replies nested under it. The parser
 * keeps a cursor to the comment being filled, so element order in the reply matters.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 动态的评论列表对象，对应服务端接口：
 * 1 <Port>DynamicCommentBrowseNew</Port>
 *   <DynamicCommentBrowseNewOnPack>
 *       <MyMemberID></MyMemberID>
 *       <DynamicID></DynamicID>
 *       <DynamicMemberID></DynamicMemberID>
 *       <InitTime></InitTime>
 *       <CursorLocation></CursorLocation>
 *   </DynamicCommentBrowseNewOnPack>
 */
public class DynamicCommentBrowser extends BaseResponse {

    public final String productCode = "15_135";

    /** 我方会员编号 */
    public String myMemberId = "";

    /** 动态编号 */
    public String dynamicId;

    /** 动态发布者的会员编号 */
    public String dynamicMemberId = "";

    /** 初始时间 */
    public String initTime;

    /**  游标定位 */
    public int cursorLocation;

    /** 动态的评论列表（包括二级评论） */
    public ArrayList<CommentItem> dynamicComments = null;

    /**
     * Only the parser uses this, starting from the field defaults: myMemberId and dynamicMemberId
     * are empty and dynamicComments is null.
     */
    private DynamicCommentBrowser() { }

    public DynamicCommentBrowser(String myMemberId, String dynamicId,
                                 String dynamicMemberId, String initTime, int cursorLocation) {
        this.myMemberId = myMemberId;
        this.dynamicId = dynamicId;
        this.dynamicMemberId = dynamicMemberId;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    /**
     * The Unid is a fresh random UUID without hyphens, uppercased, so each call gives a new URL.
     */
    public String buildBrowseUrl() {
        String uuid = UUID.randomUUID().toString();
        String uuidUnid = uuid.replaceAll("-", "").toUpperCase();
        String apiUrl = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + uuidUnid + "&Port=DynamicCommentBrowseNew";
        return apiUrl;
    }

    /**
     * For example, a cursorLocation of 20 is written as <CursorLocation>20</CursorLocation>;
     * dynamicId and initTime have no default, so if null was passed they are written as the text
     * null.
     */
    public String toXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DynamicCommentBrowseNewOnPack>")
                .append("<MyMemberID>").append(myMemberId).append("</MyMemberID>")
                .append("<DynamicID>").append(dynamicId).append("</DynamicID>")
                .append("<DynamicMemberID>").append(dynamicMemberId).append("</DynamicMemberID>")
                .append("<InitTime>").append(initTime).append("</InitTime>")
                .append("<CursorLocation>").append(cursorLocation).append("</CursorLocation>")
                .append("</DynamicCommentBrowseNewOnPack>")
                .toString();
    }

    /**
     * Reads the reply as a flat stream of tags, with local variables standing in for the nesting:
     * commentItem is the current top-level comment, subComments is the reply list being built, and
     * lastChildCommentItem is whichever comment or reply now receives field tags.
     */
    public static DynamicCommentBrowser parseDynamicComments(String xmlData) {
        DynamicCommentBrowser dynamicCommentBrowser = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            CommentItem commentItem = null;
            ArrayList<CommentItem> dynamicComments = null;
            CommentItem subCommentItem = null;
            ArrayList<CommentItem> subComments = null;
            CommentItem lastChildCommentItem = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        dynamicCommentBrowser = new DynamicCommentBrowser();
                        break;
                    case XmlPullParser.START_TAG:
                        String startTagName = xmlPullParser.getName();
                        if ("ReturnFlag".equals(startTagName)) {
                            dynamicCommentBrowser.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(startTagName)) {
                            dynamicCommentBrowser.returnText = xmlPullParser.nextText();
                        } else if ("InitTime".equals(startTagName)) {
                            // InitTime, DynamicID and CursorLocation are stored wherever they
                            // appear, so the last such tag in the reply wins.
                            dynamicCommentBrowser.initTime = xmlPullParser.nextText();
                        } else if ("DynamicID".equals(startTagName)) {
                            dynamicCommentBrowser.dynamicId = xmlPullParser.nextText();
                        } else if ("CursorLocation".equals(startTagName)) {
                            dynamicCommentBrowser.cursorLocation = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("DynamicCommentList".equals(startTagName)) {
                            dynamicComments = new ArrayList<>();
                        } else if ("DynamicComment".equals(startTagName)) {
                            commentItem = new CommentItem();
                            // A top-level comment becomes the target of the field tags that follow
                            // it.
                            lastChildCommentItem = commentItem;
                        } else if ("SubCommentList".equals(startTagName)) {
                            subComments = new ArrayList<>();
                        } else if ("SubComment".equals(startTagName)) {
                            subCommentItem = new CommentItem();
                            // Each reply links back to the top-level comment being read, which
                            // therefore must have opened before this SubComment.
                            subCommentItem.parentComment = commentItem;
                            lastChildCommentItem = subCommentItem;
                        } else if ("DynamicCommentID".equals(startTagName)) {
                            // Field tags write to lastChildCommentItem, so they must sit inside a
                            // DynamicComment or SubComment and, for a top-level comment, before
                            // its first SubComment closes; otherwise the target is null, and the
                            // resulting exception makes the whole parse return null.
                            lastChildCommentItem.commentId = xmlPullParser.nextText();
                        } else if ("MemberID".equals(startTagName)) {
                            lastChildCommentItem.memberId = xmlPullParser.nextText();
                        } else if ("Nickname".equals(startTagName)) {
                            lastChildCommentItem.nickname = xmlPullParser.nextText();
                        } else if ("IconImage".equals(startTagName)) {
                            lastChildCommentItem.iconImage = xmlPullParser.nextText();
                        } else if ("Content".equals(startTagName)) {
                            lastChildCommentItem.content = xmlPullParser.nextText();
                        } else if ("AddTime".equals(startTagName)) {
                            lastChildCommentItem.addTime = xmlPullParser.nextText();
                        } else if ("CommentDepth".equals(startTagName)) {
                            lastChildCommentItem.commentDepth = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("FirstCommentID".equals(startTagName)) {
                            lastChildCommentItem.firstCommentId = xmlPullParser.nextText();
                        } else if ("BeMemberID".equals(startTagName)) {
                            lastChildCommentItem.beMemberId = xmlPullParser.nextText();
                        } else if ("BeNickname".equals(startTagName)) {
                            lastChildCommentItem.beNickname = xmlPullParser.nextText();
                        } else if ("BtnShowFlag".equals(startTagName)) {
                            // BtnShowFlag always goes to the top-level comment, even when it
                            // appears inside a SubComment.
                            commentItem.btnShowFlag = NumberUtils.toInt(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = xmlPullParser.getName();
                        if ("SubComment".equals(endTagName)) {
                            // A reply joins its list only when its tag closes; the cursor is then
                            // cleared rather than moved back to the parent comment.
                            subComments.add(subCommentItem);
                            lastChildCommentItem = null;
                        } else if ("SubCommentList".equals(endTagName)) {
                            // The reply list is attached to its comment here; a comment without a
                            // SubCommentList keeps subComments null.
                            commentItem.subComments = subComments;
                        } else if ("DynamicComment".equals(endTagName)) {
                            // Example: a DynamicComment holding two SubComment entries ends here
                            // as one list item whose subComments holds both replies in reply
                            // order, each with parentComment set to it.
                            dynamicComments.add(commentItem);
                            lastChildCommentItem = null;
                        } else if ("DynamicCommentList".equals(endTagName)) {
                            // The list reaches the result only when DynamicCommentList closes;
                            // without that element, dynamicComments stays null.
                            dynamicCommentBrowser.dynamicComments = dynamicComments;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Any exception, such as one from a null xmlData, malformed XML, or a null cursor or
            // list met above, turns the whole result into null.
            dynamicCommentBrowser = null;
        }
        return dynamicCommentBrowser;
    }

}
