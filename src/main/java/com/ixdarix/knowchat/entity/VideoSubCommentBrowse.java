/*
 * Requests one page of replies under a top-level video comment and parses the reply. The parameter
 * constructor fills the query fields, getUrl and toXml build the request, and parseResponse walks
 * the XML with a pull parser, creating a VideoItem per SubVideoComment, linking each to the
 * supplied parent comment and collecting them into subComments when the SubCommentList element
 * closes. Tag names are matched wherever they occur, so the same name at two depths updates the
 * same field.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 视频二级评论浏览实体
 */
public class VideoSubCommentBrowse extends BaseResponse {
    /**
     * Leaves every query field at its default: empty strings, cursor 0, subComments null.
     */
    public VideoSubCommentBrowse() {

    }

    public VideoSubCommentBrowse(String memberId, String videoId, String videoMemberId, String initTime, int cursorLocation, String firstCommentId) {
        this.memberId = memberId;
        this.videoId = videoId;
        this.videoMemberId = videoMemberId;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
        this.firstCommentId = firstCommentId;
    }

    public String messageCode = "25_118";          //功能代码
    public String memberId = "";                   //会员ID，全局唯一
    public String videoId = "";                    //评论视频ID
    public String videoMemberId = "";              //评论视频用户ID
    public String initTime = "";                   //初始化时间
    /**
     * Sent as CursorLocation; parseResponse overwrites it with the server's CursorLocation value
     * when the reply has one.
     */
    public int cursorLocation;                     //游标位置
    public String firstCommentId = "";             //一级评论ID
    /**
     * Stays null unless the reply contains a closing SubCommentList; an empty list means the
     * element was present with no SubVideoComment children.
     */
    public ArrayList<VideoItem> subComments = null; //二级评论


    /**
     * 获取提交的请求地址
     */
    public String getUrl() {
        return AppConstants.serverUrl + AppConstants.servicePath + "PortCall?Unid=" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=VideoSubCommentBrowse";
    }

    /**
     * 转换成请求XML字符串
     */
    public String toXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoSubCommentBrowseOnPack>")
                .append("<MyMemberID>" + memberId + "</MyMemberID>")
                .append("<VideoID>" + videoId + "</VideoID>")
                .append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("<FirstCommentID>" + firstCommentId + "</FirstCommentID>")
                .append("</VideoSubCommentBrowseOnPack>")
                .toString();
    }

    /**
     * 解析成实例
     */
    public static VideoSubCommentBrowse parseResponse(String resultXml, VideoItem parentComment) {
        try {
            VideoSubCommentBrowse response = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            // Built on the opening SubCommentList tag and handed to the response only on its
            // closing tag.
            ArrayList<VideoItem> subComments = null;
            // Reply being filled; each SubVideoComment start replaces it with a new object, so
            // list entries are distinct objects.
            VideoItem comment = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Read before the switch so the END_TAG branch can test it; at START_DOCUMENT it
                // is null, which no equals check matches.
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(nodeName)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            response.returnText = parser.nextText();
                        } else if ("VideoID".equals(nodeName)) {
                            response.videoId = parser.nextText();
                        } else if ("CursorLocation".equals(nodeName)) {
                            response.cursorLocation = NumberUtils.toInt(parser.nextText());
                        } else if ("SubCommentList".equals(nodeName)) {
                            subComments = new ArrayList<VideoItem>();
                        } else if ("SubVideoComment".equals(nodeName)) {
                            comment = new VideoItem();
                            // Every reply on this page points at the same parentComment argument.
                            comment.parentComment = parentComment;
                        } else if ("CommentID".equals(nodeName)) {
                            // These per-reply tags assume a SubVideoComment has opened; one
                            // arriving earlier dereferences a null comment, the exception is
                            // caught and the whole parse returns null.
                            comment.commentId = parser.nextText();
                        } else if ("MemberID".equals(nodeName)) {
                            comment.memberId = parser.nextText();
                        } else if ("Nickname".equals(nodeName)) {
                            comment.nickname = parser.nextText();
                        } else if ("IconImage".equals(nodeName)) {
                            comment.iconImage = parser.nextText();
                        } else if ("BeMemberID".equals(nodeName)) {
                            comment.beMemberId = parser.nextText();
                        } else if ("BeNickname".equals(nodeName)) {
                            comment.beNickname = parser.nextText();
                        } else if ("Content".equals(nodeName)) {
                            comment.content = parser.nextText();
                        } else if ("AddTime".equals(nodeName)) {
                            comment.addTime = parser.nextText();
                        } else if ("BePraisedNumber".equals(nodeName)) {
                            comment.praisedNumber = NumberUtils.toLong(parser.nextText());
                        } else if ("CommentDepth".equals(nodeName)) {
                            comment.commentDepth = NumberUtils.toInt(parser.nextText());
                        } else if ("FirstCommentID".equals(nodeName)) {
                            comment.firstCommentId = parser.nextText();
                        } else if ("PraiseState".equals(nodeName)) {
                            comment.praiseState = NumberUtils.toInt(parser.nextText());
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        response = new VideoSubCommentBrowse();
                        break;
                    case XmlPullParser.END_TAG:
                        if ("SubVideoComment".equals(nodeName)) {
                            // Adds the finished reply; a SubVideoComment outside any
                            // SubCommentList finds a null list and the parse returns null.
                            subComments.add(comment);
                        } else if ("SubCommentList".equals(nodeName)) {
                            response.subComments = subComments;
                        }
                        break;
                }
                eventType = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Any parse or data error discards partial results and returns null.
            return null;
        }
    }
}
