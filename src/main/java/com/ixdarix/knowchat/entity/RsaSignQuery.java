/*
 * Asks the server to RSA-sign a piece of content. The constructor stores the content, toXml
 * escapes it and wraps it in RSASignQueryOnPack, and buildUrl targets the RSASignQuery port with a
 * fresh Unid. parse reads the return flag, return text and signContent from the reply into a new
 * instance.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/** RSA签名请求 */
public class RsaSignQuery extends BaseResponse {

    /**
     * Only parse uses this constructor, so a parsed reply has content null.
     */
    private RsaSignQuery() {}

    /**
     * Constructor {@code RsaSignQuery}
     * @param content 待签名的内容字符串
     */
    public RsaSignQuery(String content) {
        // content is stored unescaped; escaping happens each time toXml runs.
        this.content = content;
    }

    /** 待签名内容 */
    public String content;

    /** 签名结果 */
    public String signContent;

    /** 产品代码 */
    public final String PRODUCT_CODE = "16_120";

    /** Url */
    public String buildUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The port name is spelled RSASignQuery, which differs in case from the class name. The
        // Unid is a new 32-character id built from a hyphen-free upper-case UUID.
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?" + "Unid=" + unid + "&Port="
                + "RSASignQuery";
    }

    public String toXml() {
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        b.append("<RSASignQueryOnPack>");
        // 待签名内容先编码再放入XML
        b.append("<Content>" + XmlEscapeUtils.escapeXml(content) + "</Content>");
        b.append("</RSASignQueryOnPack>");
        return b.toString();
    }

    /**
     * The result object is created at START_DOCUMENT, and matching start tags fill it with their
     * element text.
     */
    public static RsaSignQuery parse(String xml) {
        RsaSignQuery rl = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        rl = new RsaSignQuery();
                        break;
                    case XmlPullParser.START_TAG:

                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            rl.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            rl.returnText = parser.nextText();
                        } else if ("SignContent".equals(name)) {
                            // nextText returns the decoded element text, so entity references in
                            // the signature come back as plain characters.
                            rl.signContent = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }

        } catch (Exception e) {
            // Any failure returns null, so a missing signature shows up as a null result or a null
            // signContent.
            rl = null;
        }
        return rl;
    }

}
