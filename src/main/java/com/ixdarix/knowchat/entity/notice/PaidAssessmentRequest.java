/*
 * Sends a paid-use assessment for one notice to the server: buildUrl makes the PortCall address,
 * buildXml the request body, and submit posts both through the shared Volley queue with the two
 * assessment listeners.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.util.UUID;

public class PaidAssessmentRequest {

    public static final String ASSESSMENT_GOOD = "Good";// 付费使用后的评价 - 好评
    public static final String ASSESSMENT_BAD = "Bad";// 付费使用后的评价 - 差评

    public final String requestCode = "14_110";
    /**
     * The constructor accepts any assessment string; ASSESSMENT_GOOD and ASSESSMENT_BAD are the
     * two values defined here.
     */
    public String noticeId = "", assessment = "";

    public PaidAssessmentRequest(String noticeId, String assessment) {
        super();
        this.noticeId = noticeId;
        this.assessment = assessment;
    }

    public String buildUrl() {
        // Each call makes a new id from a random UUID with its four hyphens removed and letters
        // uppercased, so 36 characters become 32; for example 123e4567-e89b-12d3-a456-426614174000
        // becomes 123E4567E89B12D3A456426614174000.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuffer url = new StringBuffer();
        url.append(ServerConfig.baseUrl)
                .append(ServerConfig.apiRoot)
                .append("PortCall?Unid=")
                .append(unid)
                .append("&Port=NoticePaidAssessmentModify");
        return url.toString();
    }

    public String buildXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<NoticePaidAssessmentModifyOnPack>");
        buffer.append("<NoticeID>").append(noticeId).append("</NoticeID>");
        buffer.append("<Assessment>").append(assessment).append("</Assessment>");
        buffer.append("</NoticePaidAssessmentModifyOnPack>");
        return buffer.toString();
    }

    public void submit(Context requester) {
        // Submission is asynchronous: the request is only queued here, and the outcome arrives
        // later in AssessmentSuccessListener or AssessmentErrorListener.
        RequestQueue requestQueue = RequestManager.getInstance().getRequestQueue();
        Response.Listener<String> successListener = new AssessmentSuccessListener(this);
        Response.ErrorListener errorListener = new AssessmentErrorListener(this);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                buildUrl(), successListener, errorListener, null);
        request.setBody(buildXml());
        requestQueue.add(request);
    }
}
