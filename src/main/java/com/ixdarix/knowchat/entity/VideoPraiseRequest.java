/*
 * Praises or unpraises a video. One boolean picks both the port name and the XML root element, and
 * sendRequest uses it to build a signed POST and add it to a queue the caller supplies. Unlike the
 * comment-praise and guess-stat requests, it does not go through RequestManager.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Logger;

import java.util.UUID;


public class VideoPraiseRequest extends BaseResponse {

    public final static String FAILURE_VIDEO_DELETED = "#FAILURE#$Video_Deleted$";

    public String serviceCode = "25_106";
    public String memberId = "";
    public String videoId = "";
    public String  videoMemberId = "";


    public VideoPraiseRequest(String memberId, String videoId, String  videoMemberId) {
        this.memberId = memberId;
        this.videoMemberId = videoMemberId;
        this.videoId = videoId;
    }

    /**
     * true selects VideoPraiseIncrease and false selects VideoPraiseDecrease, each with a fresh
     * Unid.
     */
    private String buildUrl(boolean increase) {

        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=" +
                (increase ? "VideoPraiseIncrease" : "VideoPraiseDecrease");
    }

    private String buildXml(boolean increase) {
        StringBuffer xmlBuffer = new StringBuffer();
        // The root must match the port chosen in buildUrl; for example, false gives
        // VideoPraiseDecreaseOnPack for the VideoPraiseDecrease port.
        String rootName = increase ? "VideoPraiseIncreaseOnPack" : "VideoPraiseDecreaseOnPack";

        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<" + rootName + ">");

        xmlBuffer.append("<VideoID>" + videoId + "</VideoID>");
        xmlBuffer.append("<VideoMemberID>" + videoMemberId + "</VideoMemberID>");
        xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");

        xmlBuffer.append("</" + rootName + ">");

        return xmlBuffer.toString();

    }

    public void sendRequest(RequestQueue requestQueue, boolean increase) {

        // The same increase value has to reach both buildUrl and buildXml so that the port and the
        // root element agree.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, buildUrl(increase), new VideoPraiseListener(this), new VideoPraiseErrorListener(this), null);
        request.setBody(buildXml(increase));
        // A second buildXml call builds the logged copy. It equals the body because no field
        // changes in between and the XML holds no Unid.
        Logger.info(buildXml(increase));
        requestQueue.add(request);

    }

}
