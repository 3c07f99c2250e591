/*
 * Request and response model for the newer comment list. toXml sends the viewer, the video and the
 * cursor to the VideoCommentBrowseNew port. parse rebuilds the reply into a two-level tree of
 * VideoItem objects: top-level comments go into comments, and each one's replies go into its
 * subComments, with parentComment pointing back to it. InitTime and CursorLocation are read from
 * the reply as well as sent, with the cursor kept as an int and written back as decimal text.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * description：留言列表（新）- 请求
 */
public class VideoCommentBrowse extends BaseResponse {

    public String typeCode = "25_117";

    /**
     * 会员编号
     */
    public String myMemberId = "";

    /**
     * 视频编号
     */
    public String videoId = "";

    /**
     * 视频会员编号
     */
    public String videoMemberId = "";

    /**
     * 初始化时间（首次为空字符串""）
     */
    public String initTime = "";

    /**
     * 游标位置
     */
    public int cursorLocation;

    /**
     * 留言列表
     */
    public ArrayList<VideoItem> comments = null;

    public VideoCommentBrowse() {
    }

    public VideoCommentBrowse(String myMemberId, String videoId, String videoMemberId, String initTime, int cursorLocation) {
        this.myMemberId = myMemberId;
        this.videoId = videoId;
        this.videoMemberId = videoMemberId;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    public String buildUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.apiPath + "PortCall?Unid=" + unId + "&Port=VideoCommentBrowseNew";
    }

    public String toXml() {
        StringBuffer bodyXml = new StringBuffer();
        bodyXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        bodyXml.append("<VideoCommentBrowseNewOnPack>");
        bodyXml.append("<MyMemberID>" + myMemberId + "</MyMemberID>");
        bodyXml.append("<VideoID>" + videoId + "</VideoID>");
        bodyXml.append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>");
        bodyXml.append("<InitTime>" + initTime + "</InitTime>");
        bodyXml.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        bodyXml.append("</VideoCommentBrowseNewOnPack>");
        // The full request body is written to the app log on each call.
        Logger.info(bodyXml.toString());
        return bodyXml.toString();
    }

    /**
     * Parses in one pass with three cursors. videoComment is the current top-level comment,
     * videoSubComment the current reply, and tmpComment whichever of the two receives field tags.
     * Any exception is logged and null is returned.
     */
    public static VideoCommentBrowse parse(String xml) {
        VideoCommentBrowse response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            VideoCommentBrowse entity = null;
            ArrayList<VideoItem> videoComments = null;
            ArrayList<VideoItem> videoSubComments = null;
            VideoItem videoComment = null;
            VideoItem videoSubComment = null;
            VideoItem tmpComment = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String localName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        entity = new VideoCommentBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(localName)) {
                            entity.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(localName)) {
                            entity.returnText = parser.nextText();
                        } else if ("VideoID".equals(localName)) {
                            // Every VideoID tag, even one inside a comment, overwrites
                            // entity.videoId.
                            entity.videoId = parser.nextText();
                        } else if ("InitTime".equals(localName)) {
                            entity.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(localName)) {
                            // The CursorLocation text is converted with NumberUtils.toInt before
                            // it is stored in the int field.
                            entity.cursorLocation = NumberUtils.toInt(parser.nextText());
                        } else if ("VideoCommentList".equals(localName)) {
                            videoComments = new ArrayList<>();
                        } else if ("VideoComment".equals(localName)) {
                            videoComment = new VideoItem();
                            // Field tags from here on fill the top-level comment until a
                            // SubVideoComment redirects tmpComment.
                            tmpComment = videoComment;
                        } else if ("SubCommentList".equals(localName)) {
                            // A fresh list for each SubCommentList keeps each top-level comment's
                            // replies separate.
                            videoSubComments = new ArrayList<>();
                        } else if ("SubVideoComment".equals(localName)) {
                            videoSubComment = new VideoItem();
                            // Each reply points to the top-level comment it sits under; e.g. a
                            // SubVideoComment inside comment c1 gets parentComment c1.
                            videoSubComment.parentComment = videoComment;
                            tmpComment = videoSubComment;
                        } else if ("CommentID".equals(localName)) {
                            // Field tags go through tmpComment, so they must be inside a
                            // VideoComment or SubVideoComment. After a SubVideoComment closes,
                            // tmpComment is null, so a parent field tag placed after its replies
                            // throws and the whole parse returns null.
                            tmpComment.commentId = parser.nextText();
                        } else if ("MemberID".equals(localName)) {
                            // MemberID is read only as a comment's author; the entity's myMemberId
                            // is never filled from the reply.
                            tmpComment.memberId = parser.nextText();
                        } else if ("Nickname".equals(localName)) {
                            tmpComment.nickname = parser.nextText();
                        } else if ("IconImage".equals(localName)) {
                            tmpComment.iconImage = parser.nextText();
                        } else if ("BeMemberID".equals(localName)) {
                            tmpComment.beMemberId = parser.nextText();
                        } else if ("BeNickname".equals(localName)) {
                            tmpComment.beNickname = parser.nextText();
                        } else if ("Content".equals(localName)) {
                            tmpComment.content = parser.nextText();
                        } else if ("AddTime".equals(localName)) {
                            tmpComment.addTime = parser.nextText();
                        } else if ("BePraisedNumber".equals(localName)) {
                            tmpComment.praisedNumber = NumberUtils.toLong(parser.nextText());
                        } else if ("CommentDepth".equals(localName)) {
                            tmpComment.commentDepth = NumberUtils.toInt(parser.nextText());
                        } else if ("FirstCommentID".equals(localName)) {
                            tmpComment.firstCommentId = parser.nextText();
                        } else if ("PraiseState".equals(localName)) {
                            tmpComment.praiseState = NumberUtils.toInt(parser.nextText());
                        } else if ("BtnShowFlag".equals(localName)) {
                            // BtnShowFlag always goes to the top-level comment, even when it
                            // appears inside a SubVideoComment.
                            videoComment.btnShowFlag = NumberUtils.toInt(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("SubVideoComment".equals(localName)) {
                            // A reply is added to the list only at its closing tag. Clearing
                            // tmpComment stops later field tags from landing on it.
                            videoSubComments.add(videoSubComment);
                            tmpComment = null;
                        } else if ("SubCommentList".equals(localName)) {
                            // e.g. VideoComment c1 with a SubCommentList holding c2 and c3 ends
                            // with c1.subComments = [c2, c3].
                            videoComment.subComments = videoSubComments;
                        } else if ("VideoComment".equals(localName)) {
                            videoComments.add(videoComment);
                            tmpComment = null;
                        } else if ("VideoCommentList".equals(localName)) {
                            // comments stays null when the reply has no VideoCommentList element.
                            entity.comments = videoComments;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            response = entity;
        } catch (Exception e) {
            Logger.info("VideoCommentBrowse parse error: " + e);
        }
        return response;
    }
}
