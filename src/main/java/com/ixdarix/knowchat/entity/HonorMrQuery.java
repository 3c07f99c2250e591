/*
 * Queries the HonorMrQuery port for a member and reads the reply into a return flag, return text
 * and a list of HonorMrItem entries. A caller constructs an instance with the member id, posts
 * toXml() to the address from buildRequestUrl(), and passes the reply to the static parseXml.
 * parseXml creates the result at START_DOCUMENT, builds items as HonorMrItem elements open and
 * close, and attaches the list when HonorMrItems closes. Any exception yields null.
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
 * 荣耀功能接口: 查询荣耀管理人报文信息 javabean
 */
public class HonorMrQuery extends BaseResponse{

    /** 会员ID */
    public String memberId;

    /** 荣耀管理人项目列表 */
    public List<HonorMrItem> items;

    /**
     * parseXml uses this, so items stays null until a closing HonorMrItems tag is seen.
     */
    public HonorMrQuery() {
        super();
    }

    /**
     * Sets the member id that toXml sends.
     */
    public HonorMrQuery(String memberId) {
        this.memberId = memberId;
    }

    /** 构建查询荣耀管理人报文-接口地址 */
    public String buildRequestUrl (){
        // A new random UUID per call, without hyphens and in upper case, serves as the
        // 32-character Unid.
        String REQUEST_UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseAddress
                + ServerConfig.servicePath
                + "PortCall?"
                + "Unid="
                + REQUEST_UNID
                + "&"
                + "Port=HonorMrQuery";
        return url;
    }

    /** 构建查询荣耀管理人报文-接口所需要的报文 */
    public String toXml (){
        StringBuffer param = new StringBuffer();
        // memberId is written as held, and a null value becomes the text null.
        param.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HonorMrQueryOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</HonorMrQueryOnPack>");
        return param.toString();
    }

    /**
     * 解析查询荣耀管理人报文的返回Xml
     * @return 默认返回值= null,解析不到时返回= null 正常解析返回= HonorMrQuery
     */
    public static HonorMrQuery parseXml(String requestXml) {
        // Non-null from START_DOCUMENT on, unless the catch resets it.
        HonorMrQuery honorMrQuery = null;
        try {

            XmlPullParser xmlpullparser = Xml.newPullParser();		//生成解析器
            InputStream inputStream = new ByteArrayInputStream(requestXml.getBytes());
            //设置流的编码
            xmlpullparser.setInput(inputStream,"utf-8");

            int event = xmlpullparser.getEventType();				//解析器的触发事件来获取事件类型
            String nodeName;
            HonorMrItem honorMrItem = null;
            List<HonorMrItem> honorMrItems = null;
            while (event != XmlPullParser.END_DOCUMENT){
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        //开始节点
                        honorMrQuery = new HonorMrQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        //节点名称
                        nodeName = xmlpullparser.getName();
                        // Tags match by name wherever they sit. nextText() leaves the parser on
                        // the element's END_TAG, which next() skips.
                        if ("ReturnFlag".equals(nodeName)){
                            honorMrQuery.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(nodeName)){
                            honorMrQuery.returnText = xmlpullparser.nextText();
                        } else if ("HonorMrItems".equals(nodeName)){
                            honorMrItems = new ArrayList<HonorMrItem>();
                        }else if ("HonorMrItem".equals(nodeName)) {
                            // A new item object is made at each opening HonorMrItem, so entries
                            // never share state.
                            honorMrItem = new HonorMrItem();
                        } else if ("Code".equals(nodeName)) {
                            // Child tags assume an enclosing HonorMrItem already exists. A Code
                            // tag before the first HonorMrItem throws a NullPointerException, and
                            // the whole parse returns null.
                            honorMrItem.code = xmlpullparser.nextText();
                        } else if ("Icon".equals(nodeName)) {
                            honorMrItem.icon = xmlpullparser.nextText();
                        } else if ("Description".equals(nodeName)) {
                            honorMrItem.description = xmlpullparser.nextText();
                        } else if ("ItemState".equals(nodeName)) {
                            honorMrItem.itemState = xmlpullparser.nextText();
                        } else if ("Remark".equals(nodeName)) {
                            honorMrItem.remark = xmlpullparser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        nodeName = xmlpullparser.getName();
                        // Appends at each closing HonorMrItem, so a reply with three items gives a
                        // list of size 3 in document order.
                        if ("HonorMrItem".equals(nodeName)) {
                            honorMrItems.add(honorMrItem);
                        } else if ("HonorMrItems".equals(nodeName)) {
                            // An empty HonorMrItems element yields an empty list. A reply without
                            // the element leaves items null.
                            honorMrQuery.items = honorMrItems;
                        }
                        break;
                    default:
                        break;
                }
                event = xmlpullparser.next();
            }
        }catch (Exception e){
            // Any failure drops the partial result, and the caller gets null.
            honorMrQuery = null;
        }
        return honorMrQuery;
    }
}
