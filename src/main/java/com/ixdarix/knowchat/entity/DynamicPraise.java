/*
 * Builds like and unlike requests for one dynamic and sends them through a Volley queue. Both
 * directions carry the same three IDs and differ only in the port name in the URL and the root
 * element of the body. sendPraiseRequest makes a new instance, picks the URL and body by isAdd,
 * and queues a signed POST. parsePraiseResult reads only ReturnFlag and ReturnText from a reply.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 好友圈点赞实体
 */
public class DynamicPraise extends BaseResponse {

    public final String code = "15_112";

    public final String failureCode = "15_113";

    public String memberId = "";

    public String dynamicMemberId = "";

    public String dynamicId = "";

    public String failureText = "#FAILURE#$DynamicNotExist$";

    /**
     * Argument order is memberId, dynamicMemberId, dynamicId, while both bodies write them as
     * DynamicID, DynamicMemberID, MemberID; match by name when calling.
     */
    public DynamicPraise(String memberId, String dynamicMemberId, String dynamicId) {
        this.memberId = memberId;
        this.dynamicMemberId = dynamicMemberId;
        this.dynamicId = dynamicId;
    }

    private DynamicPraise() {
    }

    /**
     * Each call makes its own 32-character Unid, so the increase and decrease URLs of one instance
     * differ in it.
     */
    public String buildIncreaseUrl() {
        // 使用UUID用作唯一校验字符串
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.host + ServerConfig.portPath
                + "PortCall?"
                + "Unid=" + unid + "&"
                + "Port=" + "DynamicPraiseIncrease";
    }

    /**
     * Root DynamicPraiseIncreaseOnPack pairs with the DynamicPraiseIncrease port; buildDecreaseXml
     * mirrors it with Decrease names.
     */
    public String buildIncreaseXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<DynamicPraiseIncreaseOnPack>");
        xml.append("<DynamicID>" + dynamicId + "</DynamicID>");
        xml.append("<DynamicMemberID>" + dynamicMemberId + "</DynamicMemberID>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("</DynamicPraiseIncreaseOnPack>");
        return xml.toString();
    }

    public String buildDecreaseUrl() {
        // 使用UUID用作唯一校验字符串
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.host + ServerConfig.portPath
                + "PortCall?"
                + "Unid=" + unid + "&"
                + "Port=" + "DynamicPraiseDecrease";
    }

    public String buildDecreaseXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<DynamicPraiseDecreaseOnPack>");
        xml.append("<DynamicID>" + dynamicId + "</DynamicID>");
        xml.append("<DynamicMemberID>" + dynamicMemberId + "</DynamicMemberID>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("</DynamicPraiseDecreaseOnPack>");
        return xml.toString();
    }

    /**
     * 解析点赞结果
     */
    public static DynamicPraise parsePraiseResult(String xmlStr) {
        // result is set only after END_DOCUMENT, so any exception returns null instead of a
        // partial object.
        DynamicPraise result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            DynamicPraise data = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        data = new DynamicPraise();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();

                        if ("ReturnFlag".equals(name)) {
                            data.returnFlag = parser.nextText();

                        } else if ("ReturnText".equals(name)) {
                            data.returnText = parser.nextText();

                        }
                        break;
                }

                eventType = parser.next();
            }

            result = data;

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 发送点赞数据
     *
     * @param isAdd       true 点赞, false 取消点赞
     * @param memberId    我的ID
     * @param dynamicId   好友圈ID
     * @param dynamicMemberId 好友圈拥有者ID
     * @param requestQueue 队列
     */
    public static void sendPraiseRequest(boolean isAdd, String memberId, String dynamicMemberId,
                                         String dynamicId, RequestQueue requestQueue) {
        // A throwaway instance only carries the IDs into the URL and body builders.
        DynamicPraise praise = new DynamicPraise(memberId, dynamicMemberId, dynamicId);
        // isAdd picks the URL and the body from the same branch; choosing them separately could
        // pair an Increase port with a Decrease body.
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST,
                isAdd ? praise.buildIncreaseUrl() : praise.buildDecreaseUrl(),
                new TextResponseListener(),
                new VolleyErrorListener(),
                null);
        // The body is set before the request is added, since Volley may start dispatching it on
        // its own threads once it is queued.
        request.setBody(isAdd ? praise.buildIncreaseXml() : praise.buildDecreaseXml());
        requestQueue.add(request);
    }
}
