/*
 * Builds and sends the server call that deletes a paid picture-and-text notice. getUrl builds a
 * fresh port URL, toXml wraps the notice id, and send posts that XML as the body of an
 * EncryptedStringRequest. The request goes onto the shared RequestManager queue with success and
 * error listeners bound to this object.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;

import java.util.UUID;

/**
 * 操作（14_111）删除图文消息
 *
 */
public class NoticePaidMaterialDeleteRequest {
    public final String functionCode = "14_111";
    public String noticeId = "";//消息ID

    public NoticePaidMaterialDeleteRequest(String noticeId) {
        super();
        this.noticeId = noticeId;
    }

    public String getUrl() {
        // A random UUID with hyphens removed and upper-cased gives 32 hex characters, new on every
        // call, so each URL differs.
        String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.headID + ServerConfig.appPath + "PortCall?Unid=" + Unid + "&Port=NoticePaidMaterialDelete";
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<NoticePaidMaterialDeleteOnPack>");
        // The id is concatenated verbatim, so a null id is written as the text null.
        sb.append("<NoticeID>" + noticeId + "</NoticeID>");
        sb.append("</NoticePaidMaterialDeleteOnPack>");
        return sb.toString();
    }

    public void send(Context context) {
        EncryptedStringRequest request = new EncryptedStringRequest(
                Request.Method.POST, this.getUrl(), new DeleteSuccessListener(this), new DeleteErrorListener(this), null);
        // The body is set before the request is queued.
        request.setBody(toXml());
        RequestManager.getInstance().addRequest(request);
    }
}
