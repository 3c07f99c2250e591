/*
 * Request and response model for posting a comment or reply on a video. The constructor copies the
 * content, author, target and thread fields from a VideoItem draft, and toXml builds the body for
 * the VideoCommentIncrease port with only Content escaped. parse returns the result flag, the text
 * and the new comment's ID. The public constants hold failure strings that returnFlag can be
 * compared with.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * description：视频评论递增
 */
public class VideoCommentIncrease extends BaseResponse {

    /**
     * 出错时的返回标志
     */
    public static final String VIDEO_DELETED = "#FAILURE#$Video_Deleted$";
    public static final String VIDEO_IS_AUDIT = "#FAILURE#$Video_IsAuditl$";
    public static final String COMMENT_ILLEGAL = "#FAILURE#$Comment_Illegal$";
    public static final String VIDEO_COMMENT_DELETED = "#FAILURE#$VideoComment_Deleted$";

    public String typeCode = "25_109";

    /**
     * 视频编号
     */
    public String videoId = "";

    /**
     * 视频会员编号
     */
    public String videoMemberId = "";

    /**
     * 留言内容
     */
    public String content = "";

    /**
     * 留言者编号
     */
    public String memberId = "";

    /**
     * 被留言者编号
     */
    public String beMemberId = "";

    /**
     * 被留言编号
     */
    public String beCommentId = "";

    /**
     * 留言深度
     */
    public int commentDepth;

    /**
     * 首个留言编号
     */
    public String firstCommentId = "";

    // 返回的留言编号
    public String commentId = "";

    public VideoCommentIncrease() {
    }

    /**
     * A null comment leaves the content, author and thread fields at their empty defaults, so only
     * the video fields carry values. The draft's commentId is never copied; the new ID is read by
     * parse.
     */
    public VideoCommentIncrease(String videoId, String videoMemberId, VideoItem comment) {
        this.videoId = videoId;
        this.videoMemberId = videoMemberId;
        if (comment != null) {
            this.content = comment.content;
            this.memberId = comment.memberId;
            this.beMemberId = comment.beMemberId;
            this.beCommentId = comment.beCommentId;
            this.commentDepth = comment.commentDepth;
            this.firstCommentId = comment.firstCommentId;
        }
    }

    public String buildUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.apiPath + "PortCall?Unid=" + unId + "&Port=VideoCommentIncrease";
    }

    public String toXml() {
        StringBuffer bodyXml = new StringBuffer();
        bodyXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        bodyXml.append("<VideoCommentIncreaseOnPack>");
        bodyXml.append("<VideoID>" + videoId + "</VideoID>");
        bodyXml.append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>");
        // Content is user text, so it is passed through XmlEscapeUtils.encodeForXml before it is
        // embedded in the body.
        bodyXml.append("<Content>" + XmlEscapeUtils.escapeXml(content) + "</Content>");
        // ID fields are inserted as they are, unlike Content above.
        bodyXml.append("<MemberID>" + memberId + "</MemberID>");
        bodyXml.append("<BeMemberID>" + beMemberId + "</BeMemberID>");
        bodyXml.append("<BeCommentID>" + beCommentId + "</BeCommentID>");
        // The int depth is written as decimal text; e.g. 2 becomes <CommentDepth>2</CommentDepth>.
        bodyXml.append("<CommentDepth>" + commentDepth + "</CommentDepth>");
        bodyXml.append("<FirstCommentID>" + firstCommentId + "</FirstCommentID>");
        bodyXml.append("</VideoCommentIncreaseOnPack>");
        // The logged body includes the escaped comment text.
        Logger.info(bodyXml.toString());
        return bodyXml.toString();
    }

    /**
     * Reads ReturnFlag, ReturnText and CommentID only. Any exception is swallowed and null is
     * returned, so callers must check for null before reading returnFlag.
     */
    public static VideoCommentIncrease parse(String xml) {
        VideoCommentIncrease response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            VideoCommentIncrease entity = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String localName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        entity = new VideoCommentIncrease();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(localName)) {
                            entity.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(localName)) {
                            entity.returnText = parser.nextText();
                        } else if ("CommentID".equals(localName)) {
                            // CommentID fills the new comment's ID; e.g. <CommentID>c9</CommentID>
                            // gives commentId c9.
                            entity.commentId = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            response = entity;
        } catch (Exception e) {
        }
        return response;
    }
}
