/*
 * Submits a moderation audit for one dynamic comment. submitAudit builds a one-time URL for the
 * DynamicCommentAudit port and an XML body with the comment and auditor IDs, then queues a signed
 * POST whose listeners report back through AuditCallback or a toast.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.util.UUID;

public class CommentAuditor extends BaseResponse {

    /**
     * Holds the same flag text that AuditSuccessListener accepts, alongside #SUCCESS#, as a
     * finished audit.
     */
    private final String alreadyDeletedMarker = "#FAILURE#$Already_Deleted$";

    public interface AuditCallback {
        /**
         * Called with a new CommentItem holding only the audited commentId, both when the audit
         * succeeds and when the comment was already deleted.
         */
        void onCommentAdded(CommentItem commentItem);
    }

    private String buildAuditUrl() {
        String uuid = UUID.randomUUID().toString();
        String uuidUnid = uuid.replaceAll("-", "").toUpperCase();
        String apiUrl = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + uuidUnid + "&Port=DynamicCommentAudit";
        return apiUrl;
    }

    private String buildAuditXml(String commentId, String auditMemberId) {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DynamicCommentAuditOnPack>")
                .append("<DynamicCommentID>").append(commentId).append("</DynamicCommentID>")
                .append("<AuditMemberID>").append(auditMemberId).append("</AuditMemberID>")
                .append("</DynamicCommentAuditOnPack>")
                .toString();
    }

    public void submitAudit(final Context context, final String commentId, final String auditMemberId, final AuditCallback callback) {
        String apiUrl = buildAuditUrl();
        SignedStringRequest commentPublisherRequest = new SignedStringRequest(
                Request.Method.POST,
                apiUrl,
                new AuditSuccessListener(this, callback, commentId, context),
                new AuditErrorListener(this, context),
                null
        );
        // The XML body is attached before the request is handed to RequestManager's queue.
        commentPublisherRequest.setBody(buildAuditXml(commentId, auditMemberId));
        RequestManager.getInstance().addRequest(commentPublisherRequest);
    }

}
