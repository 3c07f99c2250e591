/*
 * Fetches temporary storage credentials for a member and parses the server's reply.
 * requestCredentials builds the XML body with buildXml and posts it as a SignedStringRequest to
 * the URL from getUrl through the shared Volley queue. The reply goes to
 * CredentialsSuccessListener or CredentialsErrorListener, which report through StsCallback. The
 * success path parses a new object with the static parse and copies its values into ServerConfig;
 * that path does not update the shared getInstance object.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;
import android.util.Xml;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class StsCredentials extends BaseResponse {

    /**
     * The shared instance, created lazily by getInstance and reused after that.
     */
    private static StsCredentials instance;

    public String serviceCode;

    public String accessKeyId;

    public String accessKeySecret;

    public String securityToken;

    public String expiration;

    public String requestId;

    /**
     * Private, so objects come only from getInstance and parse; serviceCode is fixed here, and no
     * request built in this class reads or sends it.
     */
    private StsCredentials(){
        serviceCode = "25_102";
        accessKeyId = "";
        accessKeySecret = "";
        securityToken = "";
        expiration="";
        requestId="";
    }

    /**
     * The caller hears one of these per request: onSuccess after ServerConfig is updated, or
     * onFailure on a network error, an unparsable reply or a non-success flag. Each is called only
     * when the callback is non-null.
     */
    public interface StsCallback {

        void onSuccess();

        void onFailure();
    }

    /**
     * Creates the instance on the first call and returns the same object after that.
     */
    public static StsCredentials getInstance() {
        if (instance == null) {
            instance = new StsCredentials();
        }

        return instance;
    }

    public String getUrl() {
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();
        StringBuffer _url = new StringBuffer();
        _url.append(ServerConfig.serverHost)
                .append(ServerConfig.servicePath)
                .append("PortCall?Unid=")
                .append(unid)
                .append("&Port=GetSTSCredentials");
        return _url.toString();
    }

    /**
     * The memberId is concatenated into the MemberID element as it is.
     */
    public String buildXml(String memberId) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<GetSTSCredentialsOnPack>");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("</GetSTSCredentialsOnPack>");
        return sb.toString();
    }

    public static StsCredentials parse(String xml) {
        StsCredentials result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            InputStream xmlInputStream = new ByteArrayInputStream(xml.getBytes());
            xmlPullParser.setInput(xmlInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            String tagName = "";
            StsCredentials parsed = null;
            // Element names are matched at any depth and unlisted ones are ignored; each nextText
            // leaves the parser on that element's end tag.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parsed = new StsCredentials();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(tagName)) {
                            parsed.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            parsed.returnText = xmlPullParser.nextText();
                        }else if ("AccessKeyId".equals(tagName)) {
                            parsed.accessKeyId = xmlPullParser.nextText();
                        } else if ("AccessKeySecret".equals(tagName)) {
                            parsed.accessKeySecret = xmlPullParser.nextText();
                        } else if ("SecurityToken".equals(tagName)) {
                            parsed.securityToken = xmlPullParser.nextText();
                        } else if ("Expiration".equals(tagName)) {
                            parsed.expiration = xmlPullParser.nextText();
                        }else  if ("RequestId".equals(tagName)) {
                            parsed.requestId = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            // only a completely parsed document is returned
            result = parsed;
        } catch (Exception localException) {
        }
        return result;
    }

    /**
     * Returns right after queueing; the outcome arrives later through the listeners and then the
     * callback.
     */
    public void requestCredentials(Context context, String user, StsCallback callback) {
        String bodyXml = buildXml(user);
        // Both listeners get the same callback, so it hears about the request once, whichever way
        // the request ends.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, getUrl(), new CredentialsSuccessListener(this, callback), new CredentialsErrorListener(this, callback), null);
        request.setBody(bodyXml);
        RequestManager.getInstance().getRequestQueue().add(request);
    }
}
