/*
 * Sends a member id to the HonorIsAnswerStateModify port and reads back only a return flag and
 * return text. A caller builds an instance with the member id, posts toXml() to buildRequestUrl(),
 * and hands the reply to the static parseXml. Because the no-argument constructor is private, only
 * parseXml can create an instance without a member id. parseXml returns a new instance whose
 * memberId is null, or null if parsing fails.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 荣耀功能接口：主播"是否接受"状态变更-javabean
 */
public class HonorIsAnswerStateModify extends BaseResponse{

    /** 会员id */
    public String memberId;

    /**
     * Private, so code outside this class must pass a member id. parseXml, being inside the class,
     * can still use it.
     */
    private HonorIsAnswerStateModify() {
        super();
    }

    /**
     * Supplies the only value toXml sends.
     */
    public HonorIsAnswerStateModify(String memberId) {
        this.memberId = memberId;
    }

    /** 构建主播"是否接受"状态变更-接口地址 */
    public String buildRequestUrl (){
        // Each call draws a new UUID, so the Unid is a different 32-character uppercase hex string
        // every time.
        String REQUEST_UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseAddress
                + ServerConfig.servicePath
                + "PortCall?"
                + "Unid="
                + REQUEST_UNID
                + "&"
                + "Port=HonorIsAnswerStateModify";
        return url;
    }

    /** 构建主播"是否接受"状态变更-接口所需要的报文 */
    public String toXml (){
        StringBuffer param = new StringBuffer();
        // memberId is inserted as held. If it is null, the body contains
        // <MemberID>null</MemberID>.
        param.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HonorIsAnswerStateModifyOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</HonorIsAnswerStateModifyOnPack>");
        return param.toString();
    }

    /**
     * 解析主播"是否接受"状态变更的返回Xml
     * @return 默认返回值= null,解析不到时返回= null 正常解析返回= HonorIsAnswerStateModify
     */
    public static HonorIsAnswerStateModify parseXml (String requestXml){
        // Set at START_DOCUMENT, which is the parser's first event after setInput.
        HonorIsAnswerStateModify isAnswerStateModify = null;
        try {

            XmlPullParser xmlpullparser = Xml.newPullParser();		//生成解析器
            InputStream inputStream = new ByteArrayInputStream(requestXml.getBytes());
            //设置流的编码
            xmlpullparser.setInput(inputStream,"utf-8");

            int event = xmlpullparser.getEventType();				//解析器的触发事件来获取事件类型
            String nodeName;
            while (event != XmlPullParser.END_DOCUMENT){
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        //开始节点
                        isAnswerStateModify = new HonorIsAnswerStateModify();
                        break;
                    case XmlPullParser.START_TAG:
                        //节点名称
                        nodeName = xmlpullparser.getName();
                        // Only the two status tags are read, and any other element in the reply is
                        // ignored.
                        if ("ReturnFlag".equals(nodeName)){
                            isAnswerStateModify.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(nodeName)){
                            isAnswerStateModify.returnText = xmlpullparser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                event = xmlpullparser.next();
            }
        }catch (Exception e){
            // Any exception, including one from a null requestXml, replaces the result with null.
            isAnswerStateModify = null;
        }
        return isAnswerStateModify;
    }
}
