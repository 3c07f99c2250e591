/*
 * Queries the server for a member's first-charge guide settings and parses the answer. The member
 * ID goes into a one-element XML body for the FirstChargeGuideQuery port. fromXml turns the reply
 * into a new instance carrying the return flag and text, IsPop, and the jump type and URL.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 首冲引导弹层控制
 */
public class FirstChargeGuide extends BaseResponse
{
	/**
	 * These fields have no defaults, so a tag missing from the reply leaves its field null rather
	 * than empty. isPop is kept as the raw text.
	 */
	public String jumpType;
	public String jumpUrl;
	public String isPop;
	public String memberId;
	
	/**
	 * Only fromXml calls this, starting from all-null fields.
	 */
	private FirstChargeGuide()
    {
    }

    public FirstChargeGuide(String memberId)
    {
    	this.memberId = memberId;
    }

    public String buildRequestUrl() {
        // 产生请求唯一标识
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // 服务器URL
        String url = ServerConfig.serverAddress + ServerConfig.contextPath + "PortCall?";
        return url + "Unid=" + unid + "&Port=FirstChargeGuideQuery";
    }

    /**
     * memberId is inserted unescaped, and a null memberId becomes the text null.
     */
    public String toXml() {
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
    	buffer.append("<FirstChargeGuideQueryOnPack>");
    	buffer.append("<MemberID>" + memberId + "</MemberID>");
    	buffer.append("</FirstChargeGuideQueryOnPack>");
        return buffer.toString();
    }

    /**
     * Returns null on any exception, including one from null input, because result is set only
     * after the whole document is read. memberId is never filled from the reply.
     */
    public static FirstChargeGuide fromXml(String xml) {
    	FirstChargeGuide result = null;
        try {
        	// 常见一个解析xml的对象
            XmlPullParser parser = Xml.newPullParser();
            // 解析xml文件 (第一个参数时要解析的xml文件内容，第二个是xml的编码方式)
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // 获取解析的事件类型
            int eventType = parser.getEventType();
            FirstChargeGuide firstChargeGuide = null;
            // 解析完成结束循环
            while (eventType != XmlPullParser.END_DOCUMENT) {
            	switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                	firstChargeGuide = new FirstChargeGuide();
                break;
                case XmlPullParser.START_TAG:
                	String startTag = parser.getName();
                	if ("ReturnFlag".equals(startTag)) {
                		firstChargeGuide.returnFlag = parser.nextText();
                	} else if ("ReturnText".equals(startTag)) {
                		firstChargeGuide.returnText = parser.nextText();
                	} else if ("IsPop".equals(startTag)) {
                		firstChargeGuide.isPop = parser.nextText();
                	} else if ("JumpType".equals(startTag)) {
                		firstChargeGuide.jumpType = parser.nextText();
                	} else if ("JumpURL".equals(startTag)) {
                		firstChargeGuide.jumpUrl = parser.nextText();
                	}
                break;
                case XmlPullParser.END_TAG:
                break;
            	}
            	// 获取下一个事件类型
                eventType = parser.next();
            }
            result = firstChargeGuide;
        } catch (Exception e) {
        }
        return result;
    }
}
