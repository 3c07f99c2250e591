/*
 * Asks the server to send a verification code to a phone number for one of four purposes named by
 * the TYPE constants. requestCode posts toXml's body to buildUrl's address on the shared Volley
 * queue. AuthCodeResponseListener or AuthCodeErrorListener then call notifyResult, which records
 * the outcome as a getCode analytics event carrying the phone, a page label and the success flag.
 */
package com.ixdarix.knowchat.entity.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.HashMap;
import java.util.UUID;

public class AuthCodeRequest {
    public final String sourceCode = "11_106";
    /** 注册 */
    public static final String TYPE_REGISTER = "1";
    /** 重置密码 */
    public static final String TYPE_RESET_PASSWORD = "2";
    /** 更换设备 */
    public static final String TYPE_CHANGE_DEVICE = "3";
    /** 更换绑定 */
    public static final String TYPE_CHANGE_BIND = "4";

    public String phoneNumber = "";
    public String authType = "";
    public String memberId = "";

    /**
     * authType is expected to be one of the TYPE constants; notifyResult logs any other value as a
     * change-binding request.
     */
    public AuthCodeRequest(String phoneNumber, String authType, String memberId) {
        this.phoneNumber = phoneNumber;
        this.authType = authType;
        this.memberId = memberId;
    }

    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=AuthCodeMake");
        return sb.toString();
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AuthCodeMakeOnPack>");
        // Only the phone number is escaped; authType and memberId go into the XML as given, and a
        // null memberId becomes the text null.
        sb.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>");
        sb.append("<AuthType>" + authType + "</AuthType>");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("</AuthCodeMakeOnPack>");
        return sb.toString();
    }

    public void requestCode(Context context) {
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        EncryptedStringRequest request = new EncryptedStringRequest(
                Request.Method.POST, buildUrl(),
                new AuthCodeResponseListener(this, context),
                new AuthCodeErrorListener(this),
                null);
        String body = toXml();
        request.setBody(body);
        // Sending is asynchronous; the outcome reaches notifyResult through one of the two
        // listeners created above.
        queue.add(request);
    }

    final void notifyResult(boolean success) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("phone", phoneNumber);
        String location_page;
        // Each page label is the same text as the doc comment of the matching TYPE constant; an
        // unrecognized type, including null, falls through to the change-binding label, since the
        // constant is the receiver of equals.
        if(TYPE_REGISTER.equals(authType)){
            location_page = "注册";
        }else if(TYPE_RESET_PASSWORD.equals(authType)){
            location_page = "重置密码";
        }else if (TYPE_CHANGE_DEVICE.equals(authType)){
            location_page = "更换设备";
        }else {
            location_page = "更换绑定";
        }
        properties.put("location_page", location_page);
        properties.put("isSuccess", success);
        Analytics.trackWithProperties("getCode", properties);
    }
}
