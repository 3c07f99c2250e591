/*
 * Requests the consumption advertisements for one page and parses the list the server returns. The
 * caller builds it with a member id and a page value, posts toXml() to getUrl(), and passes the
 * reply to parseResponse. Parsing is event-driven. An Advertisements start tag opens a list, and
 * each Advertisement start tag opens an entry that the following child tags fill. The matching end
 * tags then add the entry to the list and finally attach the list to the result.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 消费广告浏览
 */
public class CAChatAdvertBrowse extends BaseResponse {
    /**
     * 版本号
     */
    public final String version = "13_120";
    /**
     * 访问页面：消费广告：ConsumeAdvertise
     */
    public static final String CONSUME_ADVERTISE = "ConsumeAdvertise";
    /**
     * 更多消费广告：MainConsumeAdvertise
     */
    public static final String MAIN_CONSUME_ADVERTISE = "MainConsumeAdvertise";
    /**
     * 会员编号
     */
    public String memberId;
    /**
     * 访问页面
     */
    public String advPage;
    /**
     * 消费广告
     */
    public List<Advertisement> advertisements;

    /**
     * Used by parseResponse. advertisements stays null until an Advertisements end tag is read.
     */
    public CAChatAdvertBrowse() {
    }

    /**
     * advPage is sent as given, for example CONSUME_ADVERTISE or MAIN_CONSUME_ADVERTISE.
     */
    public CAChatAdvertBrowse(String memberId, String advPage) {
        this.memberId = memberId;
        this.advPage = advPage;
    }

    @Override
    public String getUrl() {
        final String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=CAChatAdvertBrowse";
    }

    @Override
    public String toXml() {
        final StringBuffer sb = new StringBuffer();
        // memberId and advPage are concatenated as they are. A null value is sent as the text
        // null.
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CAChatAdvertBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<AdvPage>" + advPage + "</AdvPage>")
                .append("</CAChatAdvertBrowseOnPack>");
        return sb.toString();
    }

    /**
     * 解析协议响应参数
     *
     * @param xmlString 服务器返回的Xml格式字符串
     * @return 解析结果类实体，解析失败时为null
     */
    public static CAChatAdvertBrowse parseResponse(String xmlString) {
        CAChatAdvertBrowse result = null;
        CAChatAdvertBrowse pullParse = null;
        // Parse state carried across loop passes: the list being built and the advertisement whose
        // child tags are being read.
        List<Advertisement> advList = null;
        Advertisement adv = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(bais, "utf-8");
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        String node_name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(node_name)) {
                            pullParse.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(node_name)) {
                            pullParse.returnText = xmlPullParser.nextText();
                        } else if ("Advertisements".equals(node_name)) {
                            advList = new ArrayList<Advertisement>();
                        } else if ("Advertisement".equals(node_name)) {
                            adv = new Advertisement();
                        } else if ("UNID".equals(node_name)) {
                            adv.adId = xmlPullParser.nextText();
                        } else if ("AdvName".equals(node_name)) {
                            adv.title = xmlPullParser.nextText();
                        } else if ("AdvImgURL".equals(node_name)) {
                            adv.jumpUrl = xmlPullParser.nextText();
                        } else if ("AdvStart".equals(node_name)) {
                            adv.startTime = xmlPullParser.nextText();
                        }
                        else if ("AdvStop".equals(node_name)) {
                            adv.endTime = xmlPullParser.nextText();
                        }
                        else if ("AdvURL".equals(node_name)) {
                            adv.imageUrl = xmlPullParser.nextText();
                        }
                        else if ("AdvJumpType".equals(node_name)) {
                            adv.remark = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String name = xmlPullParser.getName();
                        if ("Advertisement".equals(name)) {
                            // The entry is appended and adv is cleared, so later child tags cannot
                            // change an entry already in the list.
                            advList.add(adv);
                            adv = null;
                        } else if ("Advertisements".equals(name)) {
                            // The list is attached only at the closing Advertisements tag. If the
                            // reply has no such element, advertisements stays null; an empty
                            // element gives an empty list.
                            pullParse.advertisements = advList;
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        pullParse = new CAChatAdvertBrowse();
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // Reached only when the whole document parsed without an exception.
            result = pullParse;
        } catch (Exception e) {
        }
        return result;
    }
}
