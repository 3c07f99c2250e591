/*
 * Reports the timing state of a call to the ProvideChatCallCount port. send copies the call id and
 * count state into a new pack and posts that copy's XML as the body of a SignedStringRequest to
 * the copy's URL. It then hands the request to the shared RequestManager queue. The success and
 * error listeners both hold this pack, not the copy.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.util.UUID;

/**
 * 音视聊天呼叫计时端返回进度数据请求包
 */

public class ChatCallCountPack extends BaseResponse{

    /**
     * 呼叫ID
     */
    public String callId;
    /**
     * 计时状态
     */
    public String countState;

    public ChatCallCountPack(String callId,
                             String countState) {
        this.callId = callId;
        this.countState = countState;
    }

    public String getUrl() {


        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AppConstants.ServerConfig.baseUrl);
        urlBuilder.append(AppConstants.ServerConfig.contextPath);
        urlBuilder.append("PortCall?Unid=");
        // Each call yields a new 32-character upper-case id, so every send gets its own URL.
        urlBuilder.append(UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
        urlBuilder.append("&Port=ProvideChatCallCount");
        return urlBuilder.toString();
    }

    public String toXml() {

        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<ProvideChatCallCountOnPack>");
        xmlBuffer.append("<CallID>" + callId + "</CallID>");
        xmlBuffer.append("<CountState>" + countState + "</CountState>");
        xmlBuffer.append("</ProvideChatCallCountOnPack>");

        return xmlBuffer.toString();
    }

    public void send(Context context) {
        ChatCallCountPack pack = new ChatCallCountPack(this.callId, this.countState);
        Response.Listener<String> sl = new ChatCallCountSuccessListener(this);
        Response.ErrorListener el = new ChatCallCountErrorListener(this);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, pack.getUrl(), sl, el, null);
        // The body is set on the request before it is queued, so the POST carries the CallID and
        // CountState document.
        request.setBody(pack.toXml());
        RequestManager.getInstance().addRequest(request);
    }
}
