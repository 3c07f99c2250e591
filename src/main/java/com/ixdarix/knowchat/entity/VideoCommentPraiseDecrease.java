/*
 * Sends a request that removes a member's praise or dislike mark from a comment. The constructor
 * gathers the video, its owner, the comment ID and the acting member, and toXml builds the body.
 * send posts the body through a SignedStringRequest to the VideoCommentPraiseDecrease port.
 * Replies go to PraiseDecreaseSuccessListener and PraiseDecreaseErrorListener, which log them.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import java.util.UUID;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Logger;

/**
 * description：留言赞踩递减
 */
public class VideoCommentPraiseDecrease extends BaseResponse {

    /**
     * 出错时的返回标志
     */
    public static final String VIDEO_DELETED = "#FAILURE#$Video_Deleted$";
    public static final String VIDEO_COMMENT_DELETED = "#FAILURE#$VideoComment_Deleted$";

    public String typeCode = "25_119";

    /**
     * 视频编号
     */
    public String videoId = "";

    /**
     * 视频会员编号
     */
    public String videoMemberId = "";

    /**
     * 留言编号
     */
    public String commentId = "";

    /**
     * 会员编号
     */
    public String memberId = "";

    public VideoCommentPraiseDecrease() {
    }

    /**
     * 留言赞踩递减
     *
     * @param videoId            视频编号
     * @param videoMemberId      视频会员编号
     * @param comment            留言对象
     * @param praisingMemberId 赞踩会员编号
     */
    public VideoCommentPraiseDecrease(String videoId, String videoMemberId, VideoItem comment, String praisingMemberId) {
        this.videoId = videoId;
        this.videoMemberId = videoMemberId;
        // With a null comment the request goes out with an empty CommentID; the other three fields
        // are set either way.
        if (comment != null) {
            this.commentId = comment.commentId;
        }
        this.memberId = praisingMemberId;
    }

    public String buildUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.apiPath + "PortCall?Unid=" + unId + "&Port=VideoCommentPraiseDecrease";
    }

    public String toXml() {
        StringBuffer bodyXml = new StringBuffer();
        bodyXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        bodyXml.append("<VideoCommentPraiseDecreaseOnPack>");
        bodyXml.append("<VideoID>" + videoId + "</VideoID>");
        bodyXml.append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>");
        bodyXml.append("<CommentID>" + commentId + "</CommentID>");
        bodyXml.append("<MemberID>" + memberId + "</MemberID>");
        bodyXml.append("</VideoCommentPraiseDecreaseOnPack>");
        // Each call logs the full body, so send logs it once per request.
        Logger.info(bodyXml.toString());
        return bodyXml.toString();
    }

    /**
     * Both listeners receive this object. The body is built from the current fields at call time,
     * so changing the fields after send does not alter the queued request.
     */
    public void send(Context context) {
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                buildUrl(), new PraiseDecreaseSuccessListener(this), new PraiseDecreaseErrorListener(this), null);
        request.setBody(this.toXml());
        RequestManager.getInstance().addRequest(request);
    }
}
