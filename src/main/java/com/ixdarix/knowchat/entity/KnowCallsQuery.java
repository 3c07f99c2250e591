/*
 * Holds a call-record list parsed from a server reply, together with the member id and the paging
 * values InitTime and CursorLocation. The constructor is private, so instances come only from
 * parseResponse. The parser walks the XML once. A KnowCalls start tag begins a new list, and each
 * KnowCall start tag begins a record that the following child tags fill. A KnowCall end tag
 * appends the record, and the KnowCalls end tag puts the list in knowCalls.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 通话记录查询
 */

public class KnowCallsQuery extends BaseResponse {
    /**
     * 会员编号
     */
    public String memberId = "";
    /**
     * 时间戳(用于增量刷新)
     */
    public String initTime = "";
    /**
     * 游标位置(用于刷新使用)
     */
    public String cursorLocation = "";
    /**
     * 通话记录列表
     */
    public List<KnowCall> knowCalls = new ArrayList<>();


    /**
     * Private, so parseResponse is the only source of instances. The fields start empty and
     * knowCalls starts as an empty list, so a reply without a KnowCalls element still yields an
     * empty list rather than null.
     */
    private KnowCallsQuery() {

    }

    /**
     * 解析协议响应参数
     *
     * @param xmlString 服务器返回的Xml格式字符串
     *
     * @return 解析结果类实体，解析失败时为null
     */
    public static KnowCallsQuery parseResponse(String xmlString) {
        KnowCallsQuery result = null;
        KnowCallsQuery pullParse = null;
        List<KnowCall> itemList = null;
        KnowCall knowCall = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(bais, "utf-8");
            // The first event is START_DOCUMENT, so pullParse exists before any START_TAG is
            // handled.
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        String node_name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(node_name)) {
                            pullParse.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(node_name)) {
                            pullParse.returnText = xmlPullParser.nextText();
                        } else if ("MemberID".equals(node_name)) {
                            pullParse.memberId = xmlPullParser.nextText();
                        } else if ("InitTime".equals(node_name)) {
                            pullParse.initTime = xmlPullParser.nextText();
                        } else if ("CursorLocation".equals(node_name)) {
                            pullParse.cursorLocation = xmlPullParser.nextText();
                        } else if ("KnowCalls".equals(node_name)) {
                            itemList = new ArrayList<>();
                        } else if ("KnowCall".equals(node_name)) {
                            knowCall = new KnowCall();
                        } else if (knowCall != null) {
                            if ("CallID".equals(node_name)) {
                                knowCall.callId = xmlPullParser.nextText();
                            } else if ("Dialer".equals(node_name)) {
                                knowCall.dialer = xmlPullParser.nextText();
                            } else if ("Picker".equals(node_name)) {
                                knowCall.picker = xmlPullParser.nextText();
                            } else if ("ChatType".equals(node_name)) {
                                knowCall.chatType = xmlPullParser.nextText();
                            } else if ("ComeAndGo".equals(node_name)) {
                                knowCall.comeAndGo = xmlPullParser.nextText();
                            } else if ("CallInformation".equals(node_name)) {
                                knowCall.callInformation = xmlPullParser.nextText();
                            } else if ("FinancialBalanceInfo".equals(node_name)) {
                                knowCall.financialBalanceInfo = xmlPullParser.nextText();
                            } else if ("CallFlag3".equals(node_name)) {
                                knowCall.callFlag3 = xmlPullParser.nextText();
                            } else if ("IconImage2".equals(node_name)) {
                                // The IconImage2 element is the one read into iconImage.
                                knowCall.iconImage = xmlPullParser.nextText();
                            } else if ("Nickname".equals(node_name)) {
                                knowCall.nickname = xmlPullParser.nextText();
                            } else if ("AddTime".equals(node_name)) {
                                knowCall.addTime = xmlPullParser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String name = xmlPullParser.getName();
                        if ("KnowCall".equals(name)) {
                            // itemList is set only by a KnowCalls start tag. A KnowCall closing
                            // outside a KnowCalls element therefore throws, and the parse returns
                            // null.
                            itemList.add(knowCall);
                            knowCall = null;
                        } else if ("KnowCalls".equals(name)) {
                            // Replaces the default empty list with the parsed one, which is itself
                            // empty when KnowCalls has no KnowCall children.
                            pullParse.knowCalls = itemList;
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        pullParse = new KnowCallsQuery();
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
