/*
 * Builds the request for a call's list of report reasons and parses the server's reply into the
 * same class. buildReportUrl and buildReportXml both take a CallType and should be given the same
 * one, since one picks the endpoint and the other the matching root tag. parseFromXml turns the
 * reply into a new instance holding returnFlag, returnText, memberId and the SelectableOption
 * reasons.
 */
package com.zalravan.common;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.SelectableOption;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 获取通话举报原因配置
 */

public class CallReportRequest extends BaseResponse {

    public static String CA_CALL_NAME = "CACall";
    public static String PROVIDE_CALL_NAME = "ProvideCall";
    public static String KNOW_NAME = "Know";
    public static String PRIVATE_CALL_NAME = "PrivateCall";
    public static String OFFER_CALL_NAME = "OfferCall";
    public static String VIDEO_NAME = "Video";

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 举报原因列表
     */
    public List<SelectableOption> reportTypes;

    /**
     * 标签
     */
    public String label;

    /**
     * Private, so only parseFromXml creates instances without a member ID.
     */
    private CallReportRequest() {
    }

    public CallReportRequest(String memberId) {
        this.memberId = memberId;
    }

    /**
     * CA and KNOW map to the CAChat port and OFFER and VIDEO to the Offer port. Every other value,
     * including PROVIDE, PRIVATE and OTHER, maps to the ProvideChat port.
     */
    public String buildReportUrl(@CallType.CallTypeDef int callType) {
        // A fresh ID is made on each call: the 36-character UUID loses its four hyphens, leaving
        // 32 upper-case hex digits.
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url;
        if (CallType.CA == callType
                || CallType.KNOW == callType) {
            url = ServerConfig.BASE_URL +
                    ServerConfig.PORT_PATH +
                    "PortCall?Unid=" + unId +
                    "&Port=CAChatCallReportTypeConfigBrowse";
        } else if (CallType.OFFER == callType
                || CallType.VIDEO == callType) {
            url = ServerConfig.BASE_URL +
                    ServerConfig.PORT_PATH +
                    "PortCall?Unid=" + unId +
                    "&Port=OfferCallReportTypeConfigBrowse";
        } else {
            url = ServerConfig.BASE_URL +
                    ServerConfig.PORT_PATH +
                    "PortCall?Unid=" + unId +
                    "&Port=ProvideChatCallReportTypeConfigBrowse";
        }
        return url;
    }

    /**
     * The root tag follows the same grouping as buildReportUrl, with ProvideChat as the default.
     * For KNOW the body after the XML declaration is
     * <CAChatCallReportTypeConfigBrowseOnPack><MemberID>…</MemberID><ReportType>1003</ReportType></CAChatCallReportTypeConfigBrowseOnPack>.
     */
    public String buildReportXml(@CallType.CallTypeDef int callType) {
        StringBuffer sb = new StringBuffer();
        String tag = "ProvideChatCallReportTypeConfigBrowseOnPack";
        if (callType == CallType.CA || CallType.KNOW == callType) {
            tag = "CAChatCallReportTypeConfigBrowseOnPack";
        } else if (CallType.PROVIDE == callType || CallType.PRIVATE == callType) {
            tag = "ProvideChatCallReportTypeConfigBrowseOnPack";
        } else if (CallType.OFFER == callType || CallType.VIDEO == callType) {
            tag = "OfferCallReportTypeConfigBrowseOnPack";
        }
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + tag + ">");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        // ReportType splits the types differently from the tag. KNOW and CA get separate codes,
        // PRIVATE pairs with VIDEO and OFFER pairs with PROVIDE. OTHER sends no ReportType
        // element.
        if (CallType.PRIVATE == callType
                || CallType.VIDEO == callType) {
            sb.append("<ReportType>1001</ReportType>");
        } else if (CallType.OFFER == callType
                || CallType.PROVIDE == callType) {
            sb.append("<ReportType>1002</ReportType>");
        } else if (CallType.KNOW == callType) {
            sb.append("<ReportType>1003</ReportType>");
        } else if (callType == CallType.CA) {
            sb.append("<ReportType>1004</ReportType>");
        }
        sb.append("</" + tag + ">");
        return sb.toString();
    }

    /**
     * Walks the pull-parser events once. START_DOCUMENT creates the result, and each of the three
     * list tags starts a fresh list. Each of the three item tags starts a fresh SelectableOption,
     * filled from TypeCode and TypeName and appended at the item's end tag. A list's end tag
     * stores that list on the result, so the last list to close wins.
     */
    public static CallReportRequest parseFromXml(String xml) {
        CallReportRequest result = null;
        SelectableOption reportType = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            ByteArrayInputStream in = new ByteArrayInputStream(xml.getBytes());
            pullParser.setInput(in, "utf-8");
            int eventType = pullParser.getEventType();
            CallReportRequest pack = null;
            List<SelectableOption> reportTypes = null;
            String tag = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        pack = new CallReportRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = pullParser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            // nextText leaves the parser on this element's end tag, which the
                            // loop's next() then steps past.
                            pack.returnFlag = pullParser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            pack.returnText = pullParser.nextText();
                        } else if ("MemberID".equals(tag)) {
                            pack.memberId = pullParser.nextText();
                        } else if ("KnowReportTypes".equals(tag) || "CallReportTypes".equals(tag) || "VideoReportTypes".equals(tag)) {
                            reportTypes = new ArrayList<>();
                        } else if ("KnowReportType".equals(tag) || "CallReportType".equals(tag) || "VideoReportType".equals(tag)) {
                            reportType = new SelectableOption();
                        } else if ("TypeCode".equals(tag)) {
                            reportType.key = pullParser.nextText();
                        } else if ("TypeName".equals(tag)) {
                            reportType.text = pullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = pullParser.getName();
                        if ("KnowReportType".equals(endTag) || "CallReportType".equals(endTag) || "VideoReportType".equals(endTag)) {
                            reportTypes.add(reportType);
                        } else if ("KnowReportTypes".equals(endTag) || "CallReportTypes".equals(endTag) || "VideoReportTypes".equals(endTag)) {
                            pack.reportTypes = reportTypes;
                        }
                        break;
                    default:
                        break;
                }
                eventType = pullParser.next();
            }
            result = pack;
        } catch (Exception e) {
        }
        // Any exception gives null rather than a partial result. This covers malformed XML and
        // also an item, TypeCode or TypeName tag appearing outside its parent.
        return result;
    }

}
