/*
 * Sends the HonorFreeUserQuery port call for the caller's own member id, an anchor id and a source
 * type, and reads the reply's single user record into flat public fields. The private request
 * fields are used only by toXml. The public fields (memberId, nickname, images, chat and IM types)
 * are filled only by the static parseXml on a fresh instance. The reply has no lists, so parsing
 * only assigns fields as matching tags appear. Any parse error yields null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 荣耀专属免费用户查询-javabean
 */
public class HonorFreeUserQuery extends BaseResponse{

    /** 自己的会员id */
    private String ownMemberId;

    /** 主播id */
    private String anchorId;

    /** 来源类型  */
    private String sourceType;

    /**
     * Filled from the reply's MemberID. It is kept apart from ownMemberId, which toXml sends under
     * the same tag name, so reading a reply never touches the id that was sent.
     */
    public String memberId = "";

    public String nickname = "";

    public String iconImage = "";

    public String coverImage = "";

    public String chatType = "";

    public String callImType = "";

    /**
     * parseXml uses this, so each reply field stays an empty string unless its tag is present.
     */
    public HonorFreeUserQuery() {
        super();
    }

    /**
     * Sets only the request values. The reply fields keep their empty defaults.
     */
    public HonorFreeUserQuery(String ownMemberId, String anchorId, String sourceType) {
        this.ownMemberId = ownMemberId;
        this.anchorId = anchorId;
        this.sourceType = sourceType;
    }

    /** 构造荣耀专属免费用户查询-接口地址 */
    public String buildRequestUrl (){
        // The Unid is rebuilt from a new random UUID on every call, as 32 uppercase hex characters
        // without hyphens.
        String REQUEST_UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseAddress
                + ServerConfig.servicePath
                + "PortCall?"
                + "Unid="
                + REQUEST_UNID
                + "&"
                + "Port=HonorFreeUserQuery";
        return url;
    }

    /** 构建荣耀专属免费用户查询-接口所需要的报文 */
    public String toXml (){
        StringBuffer param = new StringBuffer();
        // ownMemberId, anchorId and sourceType are written as held, and a null value is written as
        // the text null.
        param.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HonorFreeUserQueryOnPack>")
                .append("<MemberID>" + ownMemberId + "</MemberID>")
                .append("<AnchorID>" + anchorId + "</AnchorID>")
                .append("<SourceType>" + sourceType + "</SourceType>")
                .append("</HonorFreeUserQueryOnPack>");
        return param.toString();
    }

    /**
     * 解析荣耀专属免费用户查询的返回Xml
     * @return 默认返回值= null,解析不到时返回= null 正常解析返回= HonorFreeUserQuery
     */
    public static HonorFreeUserQuery parseXml (String requestXml){
        // Becomes non-null at START_DOCUMENT and is reset to null by the catch on any exception.
        HonorFreeUserQuery honorFreeUserQuery = null;
        try {

            XmlPullParser xmlpullparser = Xml.newPullParser();		//生成解析器
            // A null requestXml throws from getBytes(), and the catch returns null.
            InputStream inputStream = new ByteArrayInputStream(requestXml.getBytes());
            //设置流的编码
            xmlpullparser.setInput(inputStream,"utf-8");

            int event = xmlpullparser.getEventType();				//解析器的触发事件来获取事件类型
            String nodeName;
            while (event != XmlPullParser.END_DOCUMENT){
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        //开始节点
                        honorFreeUserQuery = new HonorFreeUserQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        //节点名称
                        nodeName = xmlpullparser.getName();
                        // Tags match by name at any depth, so the last matching element wins. For
                        // example, two Nickname tags leave the second value.
                        if ("ReturnFlag".equals(nodeName)){
                            honorFreeUserQuery.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(nodeName)){
                            honorFreeUserQuery.returnText = xmlpullparser.nextText();
                        }else if ("MemberID".equals(nodeName)) {
                            honorFreeUserQuery.memberId = xmlpullparser.nextText();
                        } else if ("Nickname".equals(nodeName)) {
                            honorFreeUserQuery.nickname = xmlpullparser.nextText();
                        } else if ("IconImage3".equals(nodeName)) {
                            // The reply's IconImage3 fills iconImage, and CoverImage1 fills
                            // coverImage. Tags with other suffixes match nothing and are skipped.
                            honorFreeUserQuery.iconImage = xmlpullparser.nextText();
                        } else if ("CoverImage1".equals(nodeName)) {
                            honorFreeUserQuery.coverImage = xmlpullparser.nextText();
                        } else if ("ChatType".equals(nodeName)) {
                            honorFreeUserQuery.chatType = xmlpullparser.nextText();
                        } else if ("CallIMType".equals(nodeName)) {
                            honorFreeUserQuery.callImType = xmlpullparser.nextText();
                        }
                        break;
                    // With no container elements to close, closing tags need no handling.
                    case XmlPullParser.END_TAG:

                        break;
                    default:
                        break;
                }
                event = xmlpullparser.next();
            }
        }catch (Exception e){
            // A malformed reply gives null rather than a partly filled object.
            honorFreeUserQuery = null;
        }
        return honorFreeUserQuery;
    }

    public static class MemberItem {
        public String memberId = "";

    }
}
