/*
 * Request and response model for removing a comment from a video. The three-argument constructor
 * copies the comment's ID, author and depth, and toXml sends them with the video and its owner to
 * the VideoCommentDecrease port. parse reads back the result flag, the text and BeCommentedNumber.
 * beCommentedNumber is not sent by toXml, and parse stores it as raw text.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * description：视频评论递减
 */
public class VideoCommentDecrease  extends BaseResponse {

    public String typeCode = "25_110";

    /**
     * 视频编号
     */
    public String videoId = "";

    /**
     * 视频会员编号
     */
    public String videoMemberId = "";

    /**
     * 留言者编号
     */
    public String commentMemberId = "";

    /**
     * 留言编号
     */
    public String commentId = "";

    /**
     * 被留言数
     */
    public String beCommentedNumber = "";

    /**
     * 留言深度
     */
    public int commentDepth;

    public VideoCommentDecrease() {
    }

    /**
     * comment must not be null, because its fields are read without a check, unlike the null guard
     * in VideoCommentIncrease.
     */
    public VideoCommentDecrease(String videoId, String videoMemberId, VideoItem comment) {
        this.videoId = videoId;
        this.videoMemberId = videoMemberId;
        this.commentId = comment.commentId;
        this.commentMemberId = comment.memberId;
        // Depth is sent as given; e.g. 0 for a top-level comment and above 0 for a reply, per
        // VideoItem's field comment.
        this.commentDepth = comment.commentDepth;
    }

    public String buildUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.apiPath + "PortCall?Unid=" + unId + "&Port=VideoCommentDecrease";
    }

    public String toXml() {
        StringBuffer bodyXml = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoCommentDecreaseOnPack>")
                .append("<VideoID>" + videoId + "</VideoID>")
                .append("<CommentID>" + commentId + "</CommentID>")
                .append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>")
                .append("<CommentMemberID>" + commentMemberId + "</CommentMemberID>")
                .append("<CommentDepth>" + commentDepth + "</CommentDepth>")
                .append("</VideoCommentDecreaseOnPack>");
        return bodyXml.toString();
    }

    /**
     * Only ReturnFlag, ReturnText and BeCommentedNumber are read, and other tags are skipped
     * wherever they sit. Any parse exception is swallowed, so null comes back.
     */
    public static VideoCommentDecrease parse(String xml) {
        VideoCommentDecrease response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            VideoCommentDecrease entity = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String localName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created at START_DOCUMENT, so a reply with none of the known tags still
                        // yields an entity with default fields.
                        entity = new VideoCommentDecrease();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(localName)) {
                            entity.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(localName)) {
                            entity.returnText = parser.nextText();
                        } else if ("BeCommentedNumber".equals(localName)) {
                            entity.beCommentedNumber = parser.nextText();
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
