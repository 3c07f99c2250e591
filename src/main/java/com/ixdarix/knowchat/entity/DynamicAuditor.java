/*
 * Submits an audit of one dynamic entry by posting a small XML pack to the DynamicAudit port on
 * the primary host, through the shared request queue. The two listeners handle the outcome; both
 * receive this instance and the context. The success listener also gets the caller's callback and
 * the content id.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Logger;

import java.util.UUID;

public class DynamicAuditor extends BaseResponse {

    private final String alreadyDeletedMarker = "#FAILURE#$Already_Deleted$";

    /**
     * Callers implement this to receive the resulting Dynamic. It is handed to the success
     * listener and is not invoked here.
     */
    public interface AuditCallback {
        void onResult(Dynamic entity);
    }

    private String buildAuditUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.primaryHost + ServerConfig.appPath +
                "PortCall?Unid=" + unid + "&Port=DynamicAudit";
    }

    private String buildAuditXml(String dynamicId, String memberId) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<DynamicAuditOnPack>");
        xml.append("<DynamicID>" + dynamicId + "</DynamicID>");
        xml.append("<AuditMemberID>" + memberId + "</AuditMemberID>");
        xml.append("</DynamicAuditOnPack>");
        return xml.toString();
    }

    /**
     * 审核内容
     */
    public void submitAudit(Context context, String contentId, String memberId, final AuditCallback callback) {
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, buildAuditUrl(),
                new DynamicAuditSuccessListener(this, callback, contentId, context),
                new DynamicAuditErrorListener(this, context),
                null);
        // contentId fills DynamicID and memberId fills AuditMemberID. The same XML is built a
        // second time for the log line below.
        request.setBody(buildAuditXml(contentId, memberId));
        Logger.info(buildAuditXml(contentId, memberId));
        RequestManager.getInstance().addRequest(request);
    }

}
