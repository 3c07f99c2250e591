/*
 * Builds three member-certification requests and parses their replies. They are a status query
 * (MemberCertificationQuery), an upload of certificate and sample image URLs
 * (MemberCertificationIncrease) and a picture query (MemberCertificationPicQuery). Each build-URL
 * method gives a PortCall address with a fresh Unid, and the matching XML method gives the body;
 * the two query bodies carry only memberId. One parse() handles every reply, filling whichever of
 * certState, certImageUrl and sampleImageUrl the reply contains and leaving the rest null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 会员认证相关
 */

public class MemberCertification extends BaseResponse {

    public final String code = "16_100";

    public final String uploadCode = "16_101";

    public final String picQueryCode = "16_102";

    /**
     * parse copies the reply's CertState text verbatim. certState therefore equals one of these
     * constants only when the server sends exactly that spelling, and a missing tag leaves it
     * null.
     */
    public static final String NO_CERT = "NoCert";

    public static final String WAITING = "Waiting";

    public static final String PASSED = "Passed";

    public static final String NOT_PASSED = "NotPassed";

    /**
     * 会员编号
     */
    public String memberId;

    /**
     * 认证截图url
     */
    public String certImageUrl;

    /**
     * 范例图截图url
     */

    public String sampleImageUrl;

    /**
     * 认证状态
     * <br/>{@value NO_CERT} 无认证
     * <br/>{@value WAITING} 等待审核
     * <br/>{@value PASSED} 审核通过
     * <br/>{@value NOT_PASSED} 未通过
     */
    public String certState;

    /**
     * Used by parse; every instance field without an initializer starts null.
     */
    public MemberCertification() {
    }

    /**
     * Enough for the status and picture queries, whose bodies carry only MemberID. It leaves both
     * URLs null, so the upload body needs the three-argument form.
     */
    public MemberCertification(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Used for the upload request. Of these fields, only the two image URLs pass through
     * XmlEscapeUtils.encode.
     */
    public MemberCertification(String memberId, String certImageUrl, String sampleImageUrl) {
        this.memberId = memberId;
        this.certImageUrl = certImageUrl;
        this.sampleImageUrl = sampleImageUrl;
    }

    public String buildQueryUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.appPath + "PortCall" + "?Unid=" + unid + "&Port=" +
                "MemberCertificationQuery";
    }

    public String toQueryXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberCertificationQueryOnPack>");
        // memberId is concatenated directly; a null id becomes the text null in the body.
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("</MemberCertificationQueryOnPack>");
        return buffer.toString();
    }

    public String buildIncreaseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.appPath + "PortCall" + "?Unid=" + unid + "&Port=" +
                "MemberCertificationIncrease";
    }

    public String toIncreaseXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberCertificationIncreaseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        // Only the image URLs go through XmlEscapeUtils.encode; memberId is inserted as is.
        buffer.append("<CertImageUrl>" + XmlEscapeUtils.escapeXml(certImageUrl) + "</CertImageUrl>");
        // This element is spelled SampleImageURL, unlike CertImageUrl. parse matches the same two
        // spellings, so a change on one side needs the same change on the other.
        buffer.append("<SampleImageURL>" + XmlEscapeUtils.escapeXml(sampleImageUrl) + "</SampleImageURL>");
        buffer.append("</MemberCertificationIncreaseOnPack>");
        return buffer.toString();
    }

    public String buildPicQueryUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.appPath + "PortCall" + "?Unid=" + unid + "&Port=" +
                "MemberCertificationPicQuery";
    }

    public String toPicQueryXml() {
        // Same body shape as toQueryXml; only the root element name differs, and the server tells
        // the two requests apart by it.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberCertificationPicQueryOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("</MemberCertificationPicQueryOnPack>");
        return buffer.toString();
    }

    /**
     * Reads whichever fields the reply holds, so one method serves all three requests. ReturnFlag
     * and ReturnText go to the inherited BaseResponse fields.
     */
    public static MemberCertification parse(String xml) {
        MemberCertification result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            MemberCertification memberCertification = null;
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        memberCertification = new MemberCertification();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            memberCertification.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            memberCertification.returnText = parser.nextText();
                        } else if ("SampleImageURL".equals(tag)) {
                            memberCertification.sampleImageUrl = parser.nextText();
                        } else if ("CertImageUrl".equals(tag)) {
                            memberCertification.certImageUrl = parser.nextText();
                        } else if ("CertState".equals(tag)) {
                            memberCertification.certState = parser.nextText();
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Only a complete parse reaches this line; any exception leaves result null.
            result = memberCertification;
        } catch (Exception e) {

        }
        return result;
    }
}
