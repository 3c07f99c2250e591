/*
 * Sends a member's dynamic-charging setting to the NoticeChargingSettingModify port and reads back
 * the price. toXml writes MemberID and NoticeCharging. parseXml creates a new instance holding
 * returnFlag, returnText and NoticePrice, or returns null on any exception. Two public fields hold
 * fixed #FAILURE# marker strings.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 更新动态收费的设置
 */
public class NoticeChargingSettingModify extends BaseResponse {

    public final String requestCode = "16_141";

    public String becomeVipError = "#FAILURE#$BecomeVIP$";
    public String becomeGoddessError = "#FAILURE#$BecomeFemaleGoddess$";


    public String memberId;//会员ID
    /**
     * Inserted as is into the NoticeCharging element; a null value appears there as the text
     * "null".
     */
    public String noticeCharging;

    /**
     * Only parseXml sets this, from the NoticePrice tag.
     */
    public String noticePrice;//动态收费的价格
    /**
     * Used by parseXml; a parsed instance has null memberId and noticeCharging.
     */
    private NoticeChargingSettingModify(){

    }

    public NoticeChargingSettingModify(String memberId, String noticeCharging){
        this.memberId = memberId;
        this.noticeCharging = noticeCharging;
    }

    //PortCall?Unid={32位唯一码}&Port=NoticeChargingSettingModify
    public String buildRequestUrl(){
        //32位唯一码
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();

        // Each call builds a fresh 32-character Unid from a random UUID with its hyphens removed
        // and upper-cased.
        return  ServerConfig.serverHost +
                ServerConfig.servicePath +
                "PortCall?Unid="+ uuid +
                "&Port=NoticeChargingSettingModify";
    }

    //NoticeChargingSettingModifyOnPack
    public String toXml(){

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        stringBuffer.append("<NoticeChargingSettingModifyOnPack>");

        stringBuffer.append("<MemberID>"+memberId +"</MemberID>");
        stringBuffer.append("<NoticeCharging>"+noticeCharging +"</NoticeCharging>");

        stringBuffer.append("</NoticeChargingSettingModifyOnPack>");
        return stringBuffer.toString();
    }

    public static NoticeChargingSettingModify parseXml(String xmlStr){
        NoticeChargingSettingModify modify = null;

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            // The reply's root element name is not checked, so any document with the expected
            // child tags is accepted.
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        modify = new NoticeChargingSettingModify();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            modify.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            modify.returnText = xmlPullParser.nextText();
                        }else if ("NoticePrice".equals(name)) {
                            modify.noticePrice = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:

                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Null input or malformed XML ends here, and the method returns null instead of a
            // partial object.
            modify = null;
        }

        return modify;
    }
}
