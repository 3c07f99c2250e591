/*
 * Serves as both the request and the reply for the PornClipExist port. The public constructor
 * takes a member id and clip URL, getUrl adds a fresh request id, and toXml sends both values.
 * parseFromXml builds a separate instance through the private constructor and fills only the
 * inherited return flag and text.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * AI黄色视频检测-检测是否有黄色视频请求包
 */

public class PornClipExistPack extends BaseResponse{



    /**
     * Held per instance rather than as a static constant.
     */
    public final String serviceCode = "17_111";

    /**
     * A failure code kept on the instance; parseFromXml itself never compares returnFlag with it.
     */
    public final String passFailureText = "#FAILURE#$Pic_NoPass$";
    
    public String memberId = "";
    public String clipUrl = "";

    /**
     * Leaves memberId and clipUrl at their empty-string defaults, which parseFromXml never
     * changes.
     */
    private PornClipExistPack() {
    }

    /**
     * @param memberId： 会员编号
     * @param clipUrl： 视频地址
     */
    public PornClipExistPack(String memberId, String clipUrl) {
        this.memberId = memberId;
        this.clipUrl = clipUrl;
    }

    public String getUrl(){
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(AppConstants.ServerConfig.baseUrl);
        urlBuilder.append(AppConstants.ServerConfig.contextPath);
        urlBuilder.append("PortCall?Unid=");
        urlBuilder.append(UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
        urlBuilder.append("&Port=PornClipExist");

        return urlBuilder.toString();
    }

    /**
     * Only clipUrl passes through XmlEscapeUtils.encode.
     */
    public String toXml(){

        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlBuffer.append("<PornClipExistOnPack>");
        xmlBuffer.append("<MemberID>" + this.memberId + "</MemberID>");
        xmlBuffer.append("<ClipUrl>" + XmlEscapeUtils.escapeXml(this.clipUrl) + "</ClipUrl>");
        xmlBuffer.append("</PornClipExistOnPack>");

        return xmlBuffer.toString();
    }


    /**
     * Only ReturnFlag and ReturnText are read; a null input or malformed XML makes the method
     * return null.
     */
    public static PornClipExistPack parseFromXml(String xmlString){
        PornClipExistPack result = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");

            int responseType = pullParser.getEventType();
            String tagName;
            while (responseType != XmlPullParser.END_DOCUMENT) {
                switch (responseType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created on the first event, so later START_TAG branches always have an
                        // object to fill.
                        result = new PornClipExistPack();

                        break;

                    case XmlPullParser.START_TAG:
                        tagName = pullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {

                            result.returnFlag = pullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {

                            result.returnText = pullParser.nextText();
                        }
                        break;
                }
                responseType = pullParser.next();
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
