/*
 * Holds both the request and the parsed reply for the popularity query on the HonorMsQuery port.
 * The constructor that takes a member id feeds buildUrl and toXml, which send a single MemberID.
 * parseXml builds a new instance with the no-argument constructor and fills returnFlag, returnText
 * and a list of HonorMrEntry items from the HonorMsItems block. The list is attached to the
 * response only when the closing HonorMsItems tag is seen.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>人气值查询</p>
 * <p>HonorMsQueryOnPack</p>
 * <p>PortCall.Port = "HonorMsQuery"</p>
 */
public class HonorMsQuery extends BaseResponse {
    public String memberId; // 用户编号

    public List<HonorMrEntry> items;

    /**
     * Used by parseXml; memberId and items stay null until they are set.
     */
    public HonorMsQuery() {
    }

    public HonorMsQuery(String memberId) {
        this.memberId = memberId;
    }

    public String buildUrl() {
        // The Unid is 32 upper-case hex digits: the 36-character UUID minus its four dashes.
        String unid = UUID.randomUUID().toString().replaceAll("-", "")
                .toUpperCase();
        return ServerConfig.serverHost + ServerConfig.servicePath
                + "PortCall?Unid=" + unid + "&Port=HonorMsQuery";
    }

    /**
     * <p>请求报文</p>
     */
    public String toXml() {
        StringBuffer stringBuffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HonorMsQueryOnPack>")
                // 用户编号
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</HonorMsQueryOnPack>");
        return stringBuffer.toString();
    }

    /**
     * Each HonorMsItem start tag begins a new entry, and its Code, Icon, Description, ItemState
     * and Remark children fill it. Its end tag appends it to the list, so a reply with two
     * HonorMsItem elements yields two entries in document order. A child tag before any
     * HonorMsItem, or an item outside HonorMsItems, throws, and the whole result becomes null.
     */
    public static HonorMsQuery parseXml(String body) {
        HonorMsQuery response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            InputStream inputStream = new ByteArrayInputStream(body.getBytes());
            parser.setInput(inputStream, "utf-8");

            HonorMrEntry item = null;
            List<HonorMrEntry> items = null;

            int type = parser.getEventType();
            // 循环解析，当解析到文档结束事件时跳出循环
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new HonorMsQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        // Only leaf tags call nextText. Calling it on HonorMsItems or HonorMsItem,
                        // which hold child elements, would throw.
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        } else if ("HonorMsItems".equals(name)) {
                            items = new ArrayList<>();
                        } else if ("HonorMsItem".equals(name)) {
                            item = new HonorMrEntry();
                        } else if ("Code".equals(name)) {
                            item.code = parser.nextText();
                        } else if ("Icon".equals(name)) {
                            item.icon = parser.nextText();
                        } else if ("Description".equals(name)) {
                            item.description = parser.nextText();
                        } else if ("ItemState".equals(name)) {
                            item.itemState = parser.nextText();
                        } else if ("Remark".equals(name)) {
                            item.remark = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("HonorMsItem".equals(name)) {
                            items.add(item);
                        } else if ("HonorMsItems".equals(name)) {
                            // If the reply has no HonorMsItems element, items stays null rather
                            // than becoming an empty list.
                            response.items = items;
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            response = null;
        }
        return response;
    }

}
