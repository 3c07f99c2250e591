/*
 * Sends a comment-audit request. audit builds a POST body naming the comment and the auditing
 * member, wraps it in a SignedStringRequest aimed at the VideoCommentAudit port, and queues it on
 * the shared RequestManager. The reply goes to AuditSuccessListener, which is given the caller's
 * AuditCallback, the comment ID and the context; failures go to AuditErrorListener.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.util.UUID;

/**
 * description：视频留言审核
 */
public class VideoCommentAudit extends BaseResponse {

    private final String alreadyDeletedFlag = "#FAILURE#$Already_Deleted$";

    public VideoCommentAudit() {}

    public String buildUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.apiPath + "PortCall?Unid=" + unId + "&Port=VideoCommentAudit";
    }

    private String buildXml(String commentId, String auditMemberId) {
        StringBuffer bodyXml = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoCommentAuditOnPack>")
                .append("<CommentID>" + commentId + "</CommentID>")
                .append("<AuditMemberID>" + auditMemberId + "</AuditMemberID>")
                .append("</VideoCommentAuditOnPack>");
        return bodyXml.toString();
    }

    /**
     * The body is set before addRequest because queuing hands the request off at once; each call
     * builds a new URL with its own Unid.
     */
    public void audit(Context context, String commentId, String auditMemberId, AuditCallback callback) {
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                buildUrl(), new AuditSuccessListener(this, callback, commentId, context), new AuditErrorListener(this, context), null);
        request.setBody(buildXml(commentId, auditMemberId));
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Receives a VideoItem whose contents are decided by AuditSuccessListener.
     */
    public interface AuditCallback {
        void onSuccess(VideoItem comment);
    }
}
