/*
 * Sends the current member's longitude and latitude to the LatLonModify port as a fire-and-forget
 * POST. send builds the URL and XML body, wraps them in a signed Volley request whose listeners
 * take no action, and queues it through the shared request manager.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.util.UUID;

public class LatLonModifyRequest {
    /**
     * Read from the preferences cache once, when the object is created, so this instance does not
     * pick up a later change of member.
     */
    public String memberId = PrefsCache.getMemberId();
    public String lon;
    public String lat;

    public LatLonModifyRequest(String lon, String lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public String buildUrl() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        uuid = uuid.toUpperCase();

        return ServerConfig.serverHost + ServerConfig.portRoot + "PortCall?Unid=" + uuid + "&Port=LatLonModify";
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + "LatLonModifyOnPack" + ">");
        sb.append("<" + "MemberID" + ">" + memberId + "</" + "MemberID" + ">");
        sb.append("<" + "Lon" + ">" + lon + "</" + "Lon" + ">");
        sb.append("<" + "Lat" + ">" + lat + "</" + "Lat" + ">");
        sb.append("</" + "LatLonModifyOnPack" + ">");
        return sb.toString();
    }

    /**
     * Each call builds a new URL with a fresh id and a new request, so calling it twice sends two
     * updates.
     */
    public void send() {
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                buildUrl(), new LatLonModifySuccessListener(this),
                new LatLonModifyErrorListener(this), null);
        request.setBody(toXml());
        RequestManager.getInstance().addRequest(request);
    }
}
