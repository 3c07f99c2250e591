/*
 * Changes the member's city on the server. The constructor takes the member id from PrefsCache
 * along with the new city, and toXml builds the body for the PersonCityModify port. send then
 * posts the body through RequestManager with response and error listeners bound to this object.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.util.UUID;

/**
 * 个人中心修改所在地请求对象
 */
public class PersonCityModifyRequest extends BaseResponse {

    public String memberId = "";
    public String city;

    /**
     * 新建一个修改所在地请求对象
     *
     * @param city 所在地
     */
    public PersonCityModifyRequest(String city) {
        // The member id is read once here, so a later change in PrefsCache does not affect a
        // request already built.
        this.memberId = PrefsCache.getMemberId();
        this.city = city;
    }

    public String getUrl() {

        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        return ServerConfig.baseUrl + ServerConfig.basePath +
                "PortCall?Unid=" + uuid +
                "&Port=PersonCityModify";
    }

    public String toXml() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PersonCityModifyOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<City>" + escapeXml(city) + "</City>")
                .append("</PersonCityModifyOnPack>");

        return buffer.toString();
    }

    /**
     * Applies the same five entity replacements character by character. For example, a city "A&B"
     * is sent as A&amp;B, and a null city gives the text null.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return String.valueOf(value);
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    public void send() {
        // getUrl runs here, so each send posts to a URL with a new random id.
        SignedStringRequest signedStringRequest = new SignedStringRequest(Request.Method.POST, getUrl(),
                new PersonCityModifyResponseListener(this), new PersonCityModifyErrorListener(this), null);
        // setBody runs before addRequest, so the request enters the queue with its XML body
        // already attached.
        signedStringRequest.setBody(toXml());

        // Add the request to the RequestQueue.
        RequestManager.getInstance().addRequest(signedStringRequest);
    }
}
