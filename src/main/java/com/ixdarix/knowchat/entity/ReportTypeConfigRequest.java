/*
 * Builds a report-type configuration request for one of six report contexts and parses the
 * server's list of report types. The type string passed to buildUrl and toXml picks the port name
 * and root element, and both fall back to the Know variant for any other value, null included.
 * toXml also adds a ReportType element for call contexts, chosen from callSource. parseReportTypes
 * accepts the Know, Call or Video element families and returns a new instance holding the return
 * flag, text, member id and the options as SelectableOption key and text pairs.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 举报类型配置浏览请求（招呼、通话、视频）
 */
public class ReportTypeConfigRequest extends BaseResponse {

    /**
     * Context keys matched against the type argument of buildUrl and toXml; matching uses equals,
     * so it is exact and case-sensitive.
     */
    public static String KNOW = "Know";
    public static String CA_CALL = "CACall";
    public static String PROVIDE_CALL = "ProvideCall";
    public static String PRIVATE_CALL = "PrivateCall";
    public static String OFFER_CALL = "OfferCall";
    public static String VIDEO = "Video";

    public final String apiCode = "17_113";

    public String memberId;// 会员号

    public String callSource; // 通话来源: Consume (消费)， Dialer（拨号）

    /**
     * 举报类型列表
     */
    public List<SelectableOption> reportTypes;

    /**
     * Private, so only parseReportTypes creates an empty instance to fill.
     */
    private ReportTypeConfigRequest() {
    }

    /**
     * callSource stays null here, so toXml takes the branches for neither Consume nor Dialer.
     */
    public ReportTypeConfigRequest(String memberId) {
        this.memberId = memberId;
    }

    public ReportTypeConfigRequest(String memberId,String callSource) {
        this.memberId = memberId;
        this.callSource = callSource;
    }

    /**
     * The branches differ only in the Port name; a type that matches none of the six, such as
     * null, gets the Know port, the same as KNOW.
     */
    public String buildUrl(String type) {
        // 32 upper-case hex characters from a random UUID, so each call produces a different Unid.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url;
        if (CA_CALL.equals(type)) {
            url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                    uuid + "&Port=CAChatCallReportTypeConfigBrowse";
        } else if (KNOW.equals(type)) {
            url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                    uuid + "&Port=KnowReportTypeConfigBrowse";
        } else if (PROVIDE_CALL.equals(type)) {
            url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                    uuid + "&Port=ProvideChatCallReportTypeConfigBrowse";
        } else if (PRIVATE_CALL.equals(type)) {
            url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                    uuid + "&Port=PrivateCallReportTypeConfigBrowse";
        } else if (OFFER_CALL.equals(type)) {
            url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                    uuid + "&Port=OfferCallReportTypeConfigBrowse";
        }else if (VIDEO.equals(type)) {
            url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                    uuid + "&Port=VideoReportTypeBrowse";
        }else {
            url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                    uuid + "&Port=KnowReportTypeConfigBrowse";
        }
        return url;
    }

    /**
     * The root element chosen here mirrors the port buildUrl picks for the same type, including
     * the Know fallback, so both calls should get the same type.
     */
    public String toXml(String type) {
        String root;
        if (CA_CALL.equals(type)) {
            root = "CAChatCallReportTypeConfigBrowseOnPack";
        } else if (KNOW.equals(type)) {
            root = "KnowReportTypeConfigBrowseOnPack";
        } else if (PROVIDE_CALL.equals(type)) {
            root = "ProvideChatCallReportTypeConfigBrowseOnPack";
        } else if (PRIVATE_CALL.equals(type)) {
            root = "PrivateCallReportTypeConfigBrowseOnPack";
        } else if (OFFER_CALL.equals(type)) {
            root = "OfferCallReportTypeConfigBrowseOnPack";
        } else if (VIDEO.equals(type)) {
            root = "VideoReportTypeBrowseOnPack";
        }else {
            root = "KnowReportTypeConfigBrowseOnPack";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + root + ">");
        // memberId is inserted as given; a null value becomes the text null.
        sb.append("<MemberID>" + memberId + "</MemberID>");
        // Only CA, Provide, Offer and Private calls send ReportType; Know, Video and the fallback
        // send MemberID alone.
        if (CA_CALL.equals(type)) {
            // Example: CA_CALL with callSource Consume gives <ReportType>1004</ReportType>; any
            // other callSource, null included, gives 1003.
            if("Consume".equals(callSource)) {// 订单消费呼叫
                sb.append("<ReportType>1004</ReportType>");
            }else {
                sb.append("<ReportType>1003</ReportType>");
            }
        } else if (PROVIDE_CALL.equals(type) || OFFER_CALL.equals(type)) {
            if("Dialer".equals(callSource)) {// 拨号
                sb.append("<ReportType>1002</ReportType>");//1001应答1002拨号
            }else {
                sb.append("<ReportType>1001</ReportType>");//1001应答1002拨号
            }
        }else if (PRIVATE_CALL.equals(type)){
            if("Dialer".equals(callSource)) {// 拨号
                sb.append("<ReportType>1002</ReportType>");//1001应答1002拨号
            }else {
                sb.append("<ReportType>1001</ReportType>");//1001应答1002拨号
            }
        }
        sb.append("</" + root + ">");
        return sb.toString();
    }

    public static ReportTypeConfigRequest parseReportTypes(String str) {
        ReportTypeConfigRequest result = null;
        SelectableOption option = null;
        List<SelectableOption> options = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(str.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // The instance is created only at START_DOCUMENT; every tag branch below
                        // writes into it.
                        result = new ReportTypeConfigRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            result.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            result.returnText = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            result.memberId = parser.nextText();
                        } else if ("KnowReportTypes".equals(name)
                                || "CallReportTypes".equals(name)
                                || "VideoReportTypes".equals(name)) {
                            options = new ArrayList<>();
                        } else if ("KnowReportType".equals(name)
                                || "CallReportType".equals(name)
                                || "VideoReportType".equals(name)) {
                            option = new SelectableOption();
                        } else if ("TypeCode".equals(name)) {
                            option.key = parser.nextText();
                        } else if ("TypeName".equals(name)) {
                            option.text = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("KnowReportType".equals(name)
                                || "CallReportType".equals(name)
                                || "VideoReportType".equals(name)) {
                            // An item is added when its element closes, whatever its family, since
                            // items are not checked against their list's family; for example a
                            // CallReportType inside KnowReportTypes is still collected.
                            options.add(option);
                        } else if ("KnowReportTypes".equals(name)
                                || "VideoReportTypes".equals(name)
                                || "CallReportTypes".equals(name)) {
                            result.reportTypes = options;
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // 解析失败时不返回部分结果
            result = null;
        }
        // Null when parsing threw; otherwise the filled instance, with reportTypes still null if
        // no list element closed.
        return result;
    }
}
