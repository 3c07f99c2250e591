/*
 * Builds the request for the AcquireChatBrowse port call and turns its XML reply into an object
 * with a return flag, return text, two paging ids and a list of DynamicFields entries. A caller
 * builds an instance from a member id and the two paging ids, sends toXml() to the address from
 * buildRequestUrl(), and passes the reply text to the static parseXml, which returns a new
 * instance or null. The parsed object holds the reply's paging ids in the same startUnitCallId and
 * startHigherCallId fields that the three-argument constructor fills.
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
 * 浏览待接听聊天接口实体类
 */
public class AcquireChatBrowse extends BaseResponse{

    /** 会员ID */
    public String memberId = "";

    /** 待接听呼叫列表首页结束索引的参数值(首页) */
    public String startUnitCallId = "";

    /** 待接听对象呼叫列表首页原始碰撞ID标识(首页) */
    public String startHigherCallId = "";

    /**
     * Stays null unless the reply contains an AcquireChats element. An AcquireChats element with
     * no AcquireChat children gives an empty list, not null.
     */
    public List<DynamicFields> items = null;

    /**
     * parseXml uses this to create its result, so every string field starts as an empty string
     * until a matching tag overwrites it.
     */
    public AcquireChatBrowse() { super(); }

    /**
     * Sets the values that toXml sends. The request fields and the reply fields share the same
     * storage.
     */
    public AcquireChatBrowse(String memberId, String startUnitCallId, String startHigherCallId) {
        super();
        this.memberId = memberId;
        this.startUnitCallId = startUnitCallId;
        this.startHigherCallId = startHigherCallId;
    }

    /** 构造待接听聊天接口地址 */
    public String buildRequestUrl (){
        // Each call makes a new random UUID, removes its four hyphens and uppercases it, giving a
        // 32-character hex Unid. As a result, two calls normally produce different addresses.
        String REQUEST_UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseAddress
                + ServerConfig.servicePath
                + "PortCall?"
                + "Unid="
                + REQUEST_UNID
                + "&"
                + "Port=AcquireChatBrowse";
        return url;
    }

    /** 构造待接听聊天接口参数xml */
    public String toXml (){
        StringBuffer param = new StringBuffer();
        // Field values are inserted exactly as held. For example, memberId "1001" gives
        // <MemberID>1001</MemberID>, and a field set to null by the constructor is written as the
        // text null.
        param.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AcquireChatBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<StartUnitCallID>" + startUnitCallId + "</StartUnitCallID>")
                .append("<StartHigherCallID>" + startHigherCallId + "</StartHigherCallID>")
                .append("</AcquireChatBrowseOnPack>");
        return param.toString();
    }

    /**
     * 解析待接听聊天接口的返回Xml
     * @return 默认返回值= null,解析不到时返回= null 正常解析返回= AcquireChatBrowse
     */
    public static AcquireChatBrowse parseXml(String requestXml) {
        // Ends up as either a fully parsed object or null. The catch below discards any partly
        // filled instance.
        AcquireChatBrowse acquireChatBrowse = null;
        try {

            XmlPullParser xmlpullparser = Xml.newPullParser();		//生成解析器
            // getBytes() encodes the string with the platform default charset, and setInput then
            // reads those bytes as utf-8. A null requestXml throws here, and the method returns
            // null.
            InputStream inputStream = new ByteArrayInputStream(requestXml.getBytes());
            //设置流的编码
            xmlpullparser.setInput(inputStream,"utf-8");

            // Right after setInput the current event is START_DOCUMENT, so the result object
            // exists before any START_TAG branch writes to it.
            int event = xmlpullparser.getEventType();				//解析器的触发事件来获取事件类型
            String nodeName;
            DynamicFields dynamicFields = null;
            List<DynamicFields> entities = null;
            while (event != XmlPullParser.END_DOCUMENT){
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        //开始节点
                        acquireChatBrowse = new AcquireChatBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        //节点名称
                        nodeName = xmlpullparser.getName();
                        // Tags are matched by name only, at any depth. nextText() consumes the
                        // element's text and leaves the parser on that element's END_TAG, which
                        // next() then steps past, so the END_TAG case never sees text elements.
                        if ("ReturnFlag".equals(nodeName)){
                            acquireChatBrowse.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(nodeName)){
                            acquireChatBrowse.returnText = xmlpullparser.nextText();
                        } else if ("AcquireChats".equals(nodeName)){
                            entities = new ArrayList<DynamicFields>();
                        }else if ("AcquireChat".equals(nodeName)) {
                            dynamicFields = new DynamicFields();
                        } else if ("CallID".equals(nodeName)) {
                            // Item tags assume an enclosing AcquireChat has already created
                            // dynamicFields. A CallID or other item tag outside one throws a
                            // NullPointerException, which is caught below, so the whole parse
                            // returns null.
                            dynamicFields.callId = xmlpullparser.nextText();
                        } else if ("Dialer".equals(nodeName)){
                            dynamicFields.dialer = xmlpullparser.nextText();
                        }else if ("ChatType".equals(nodeName)){
                            dynamicFields.chatType = xmlpullparser.nextText();
                        }else if ("Gender".equals(nodeName)){
                            dynamicFields.gender = xmlpullparser.nextText();
                        } else if ("IconImage".equals(nodeName)) {
                            dynamicFields.iconImage = xmlpullparser.nextText();
                        } else if ("CallPrice".equals(nodeName)) {
                            dynamicFields.callPrice = xmlpullparser.nextText();
                        } else if ("GameURL".equals(nodeName)) {
                            dynamicFields.gameUrl = xmlpullparser.nextText();
                        } else if ("GameID".equals(nodeName)) {
                            dynamicFields.gameId = xmlpullparser.nextText();
                        } else if ("GameName".equals(nodeName)) {
                            dynamicFields.gameName = xmlpullparser.nextText();
                        } else if ("RoomID".equals(nodeName)) {
                            dynamicFields.roomId = xmlpullparser.nextText();
                        } else if ("StartUnitCallID".equals(nodeName)) {
                            // Wherever it appears, this overwrites the paging value that the
                            // instance would otherwise carry as an empty string.
                            acquireChatBrowse.startUnitCallId = xmlpullparser.nextText();
                        } else if ("StartHigherCallID".equals(nodeName)) {
                            acquireChatBrowse.startHigherCallId = xmlpullparser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        nodeName = xmlpullparser.getName();
                        // AcquireChat and AcquireChats hold child elements rather than text, so
                        // their closing tags do reach this case. Each closing AcquireChat appends
                        // the current entry and clears the slot for the next one.
                        if ("AcquireChat".equals(nodeName)) {
                            entities.add(dynamicFields);
                            dynamicFields = null;
                        } else if ("AcquireChats".equals(nodeName)) {
                            // The list is attached only when its closing tag arrives. If the
                            // document ends before that, items stays null.
                            acquireChatBrowse.items = entities;
                        }
                        break;
                    default:
                        break;
                }
                event = xmlpullparser.next();
            }
        }catch (Exception e){
            // Any failure, whether malformed XML, null input or an item tag out of place,
            // collapses to a null result with no detail kept.
            acquireChatBrowse = null;
        }
        return acquireChatBrowse;
    }

}
