/*
 * Reports a member's guess result through the VideoGuessStat port. buildUrl and buildXml form a
 * fresh URL and an XML body, and sendRequest packs them into a signed POST queued on the shared
 * RequestManager. Both callbacks only log.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;

import java.util.UUID;


public class VideoGuessStatRequest extends BaseResponse {

    public String serviceCode = "25_116";
    public String memberId = "";
    /**
     * It has no explicit initialiser, so the no-argument constructor leaves it at 0 and the body
     * then carries GuessResult 0.
     */
    public int guessResult;

    public VideoGuessStatRequest() {
    }

    public VideoGuessStatRequest(String memberId, int guessResult) {
        this.memberId = memberId;
        this.guessResult = guessResult;
    }

    public String buildUrl() {

        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=VideoGuessStat";
    }

    public String buildXml() {
        StringBuffer xmlBuffer = new StringBuffer();

        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<VideoGuessStatOnPack>");

        xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");
        xmlBuffer.append("<GuessResult>" + guessResult + "</GuessResult>");

        xmlBuffer.append("</VideoGuessStatOnPack>");

        return xmlBuffer.toString();
    }

    public void sendRequest(Context context) {

        // One URL, and so one Unid, is generated for each send.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, buildUrl(),
                new VideoGuessStatListener(this),
                new VideoGuessStatErrorListener(this),
                null);

        request.setBody(buildXml());

        RequestManager.getInstance().addRequest(request);
    }
}
