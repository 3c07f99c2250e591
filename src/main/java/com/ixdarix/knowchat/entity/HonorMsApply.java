/*
 * Sends a member id to the HonorMsApply port and reads back a return flag and return text. Each
 * instance also holds three literal result-code strings, successCode, submitErrorCode and
 * notPassCode, which parseXml does not read or set. The caller posts toXml() to buildRequestUrl()
 * and passes the reply text to the static parseXml. parseXml returns a new instance with memberId
 * null, or null on any failure.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 荣耀功能接口：荣耀商业经纪人申请-javabean
 */
public class HonorMsApply extends BaseResponse{

    /** 会员ID */
    public String memberId;

    /** HonorMsApply的成功：#SUCCESS#$User_Pass$表示 */
    public String successCode = "#SUCCESS#$User_Pass$";

    /** HonorMsApply提交不成功：#FAILURE#$Submit_Error$表示 */
    public String submitErrorCode = "#FAILURE#$Submit_Error$";

    /** HonorMsApply的不符合未开通标准：#FAILURE#$User_NotPass$ */
    public String notPassCode = "#FAILURE#$User_NotPass$";

    /**
     * parseXml uses this, and the code strings still get their literal values.
     */
    public HonorMsApply() {
        super();
    }

    /**
     * Stores the value that toXml places under MemberID.
     */
    public HonorMsApply(String memberId) {
        super();
        this.memberId = memberId;
    }

    /** 构建荣耀商业经纪人申请-接口地址 */
    public String buildRequestUrl (){
        // Each call builds a new Unid of 32 uppercase hex characters from a random UUID with its
        // hyphens removed.
        String REQUEST_UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseAddress
                + ServerConfig.servicePath
                + "PortCall?"
                + "Unid="
                + REQUEST_UNID
                + "&"
                + "Port=HonorMsApply";
        return url;
    }

    /** 构建荣耀商业经纪人申请-接口所需要的报文 */
    public String toXml (){
        StringBuffer param = new StringBuffer();
        // memberId is written as held, so "1001" gives <MemberID>1001</MemberID>.
        param.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HonorMsApplyOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</HonorMsApplyOnPack>");
        return param.toString();
    }

    /**
     * 解析荣耀商业经纪人申请的返回Xml
     * @return 默认返回值= null,解析不到时返回= null 正常解析返回= HonorMsApply
     */
    public static HonorMsApply parseXml (String requestXml){
        // Created at START_DOCUMENT, which is the first event the parser reports after setInput.
        HonorMsApply honorMsApply = null;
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
                        honorMsApply = new HonorMsApply();
                        break;
                    case XmlPullParser.START_TAG:
                        //节点名称
                        nodeName = xmlpullparser.getName();
                        // Only the two status tags are read. Other elements are stepped over, and
                        // the code fields stay unchanged.
                        if ("ReturnFlag".equals(nodeName)){
                            honorMsApply.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(nodeName)){
                            honorMsApply.returnText = xmlpullparser.nextText();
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
            // A null requestXml or malformed XML ends here, and the method returns null.
            honorMsApply = null;
        }
        return honorMsApply;
    }
}
