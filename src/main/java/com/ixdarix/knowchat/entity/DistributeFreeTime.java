/*
 * Asks the server to give free call time to a member and reads the outcome. Only the member id is
 * sent, to the DistributeFreeTime port. The reply fills returnFlag and returnText, plus the
 * future-claim flag, the call time granted and the inviter's nickname, on a new instance from
 * parseResponse. DISTRIBUTE_SUCCESS is a static code string in the same #SUCCESS# form used for
 * return flags.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 分配免费通话时长
 */

public class DistributeFreeTime extends BaseResponse {

    /**
     * 分配成功
     */
    public static final String DISTRIBUTE_SUCCESS = "#SUCCESS#$Distribute_Success$";
    /**
     * 会员编号
     */
    public String memberId;
    /**
     * 未来是否还可以领取
     */
    public int futureIsReceive;
    /**
     * 免费通话时长
     */
    public int freeDialTime;
    /**
     * 邀请人昵称
     */
    public String invitationNickName = "";

    /**
     * Used by parseResponse. The int fields stay 0 and invitationNickName stays empty when their
     * elements are absent.
     */
    public DistributeFreeTime() {

    }

    /**
     * 构造分配免费通话时长请求参数实体类
     *
     * @param memberId 会员ID
     */
    public DistributeFreeTime(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String getUrl() {
        final String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=DistributeFreeTime";
    }

    @Override
    public String toXml() {
        final StringBuffer sb = new StringBuffer();
        // A null memberId is sent as the text null.
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DistributeFreeTimeOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</DistributeFreeTimeOnPack>");
        return sb.toString();
    }

    /**
     * 解析协议响应参数
     *
     * @param xmlString 服务器返回的Xml格式字符串
     *
     * @return 解析结果类实体，解析失败时为null
     */
    public static DistributeFreeTime parseResponse(String xmlString) {
        DistributeFreeTime result = null;
        DistributeFreeTime pullParse = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(bais, "utf-8");
            // The first event is START_DOCUMENT, which creates the result object before any tag is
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
                        } else if ("FutureIsReceive".equals(node_name)) {
                            // The element text goes through NumberUtils.toInt. If the element is
                            // absent, the field keeps its default of 0.
                            pullParse.futureIsReceive = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("FreeDialTime".equals(node_name)) {
                            pullParse.freeDialTime = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("InvitationNickName".equals(node_name)) {
                            // If InvitationNickName is missing, the field stays an empty string
                            // rather than null.
                            pullParse.invitationNickName = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        pullParse = new DistributeFreeTime();
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // Reached only after a full parse. Any exception on the way, including one from the
            // number conversion, leaves result null.
            result = pullParse;
        } catch (Exception e) {

        }
        return result;
    }
}
