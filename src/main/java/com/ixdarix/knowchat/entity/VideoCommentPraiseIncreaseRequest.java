/*
 * Builds and sends the VideoCommentPraiseIncrease call. The constructor gathers the video and
 * comment identifiers, buildUrl and buildXml form the endpoint and XML body, and sendRequest wraps
 * both in a signed POST queued on the shared RequestManager. The success and error paths go to the
 * two listener classes, which only log, so the caller gets no result back.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.Logger;

import java.util.UUID;


public class VideoCommentPraiseIncreaseRequest extends BaseResponse {

    public final static String FAILURE_VIDEO_DELETED = "#FAILURE#$Video_Deleted$";
    public final static String FAILURE_VIDEO_COMMENT_DELETED = "#FAILURE#$VideoComment_Deleted$";

    public String serviceCode = "25_120";
    public String videoId = "";
    public String videoMemberId = "";
    public String commentId = "";
    public String commentMemberId = "";
    public String firstCommentId = "";
    public String memberId = "";

    public VideoCommentPraiseIncreaseRequest() {
    }

    /**
     * commentMemberId comes from videoItem.memberId, which is separate from the memberId argument
     * stored in this.memberId.
     */
    public VideoCommentPraiseIncreaseRequest(String videoId, String videoMemberId, VideoItem videoItem, String memberId) {
        this.videoId = videoId;
        this.videoMemberId = videoMemberId;

        // With a null item the three comment fields keep their empty defaults, so the body carries
        // empty CommentID, CommentMemberID and FirstCommentID elements.
        if (videoItem != null) {
            this.commentId = videoItem.commentId;
            this.commentMemberId = videoItem.memberId;
            this.firstCommentId = videoItem.firstCommentId;
        }

        this.memberId = memberId;
    }

    public String buildUrl() {

        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=VideoCommentPraiseIncrease";
    }

    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<VideoCommentPraiseIncreaseOnPack>");

        xmlBuffer.append("<VideoID>" + videoId + "</VideoID>");
        xmlBuffer.append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>");
        xmlBuffer.append("<CommentID>" + commentId + "</CommentID>");
        xmlBuffer.append("<CommentMemberID>" + commentMemberId + "</CommentMemberID>");
        xmlBuffer.append("<FirstCommentID>" + firstCommentId + "</FirstCommentID>");
        xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");

        xmlBuffer.append("</VideoCommentPraiseIncreaseOnPack>");

        // The XML is logged before it is returned, and both toString calls produce the same text.
        Logger.info(xmlBuffer.toString());

        return xmlBuffer.toString();
    }

    public void sendRequest(Context context) {

        // buildUrl runs once here, so the request carries a single fresh Unid, and both listeners
        // receive this object.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, buildUrl(),
                new VideoCommentPraiseIncreaseListener(this),
                new VideoCommentPraiseIncreaseErrorListener(this),
                null);

        // The body is set before the request is added to the queue, because once queued it may be
        // dispatched.
        request.setBody(buildXml());

        RequestManager.getInstance().addRequest(request);
    }

}
