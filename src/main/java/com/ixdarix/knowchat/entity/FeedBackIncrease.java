/*
 * Sends a user's feedback text to the server and reads back only the outcome. The caller builds it
 * with the member ID and content, calls buildRequestUrl for the endpoint and toXml for the body,
 * and hands the reply to the static fromXml. fromXml returns a new instance holding just
 * ReturnFlag and ReturnText.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * @categroy 意见反馈
 */
public class FeedBackIncrease extends BaseResponse
{
	// 用户ID
	public String memberId;
	// 反馈内容
	public String content;
	// 协议版本号
  	public final String protocolVersion = "16_105";
  	
    public FeedBackIncrease()
    {
    }

    public FeedBackIncrease(String memberId, String content)
    {
    	this.memberId = memberId;
    	this.content = content;
    }

    /**
     * Each call draws a new random UUID, strips its dashes and uppercases it, giving a
     * 32-character Unid. The Port parameter carries FeedBackIncrease.
     */
    public String buildRequestUrl() {
        // 产生请求唯一标识
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // 服务器URL
        String url = ServerConfig.serverAddress + ServerConfig.contextPath + "PortCall?";
        return url + "Unid=" + unid + "&Port=FeedBackIncrease";
    }

    public String toXml() {
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
    	buffer.append("<FeedBackIncreaseOnPack>");
    	buffer.append("<MemberID>" + memberId + "</MemberID>");
    	// Only content passes through XmlEscapeUtils.escapeXml. memberId is written as it is, and a
    	// null memberId becomes the text null.
    	buffer.append("<Content>" + XmlEscapeUtils.escapeXml(content) + "</Content>");
    	buffer.append("</FeedBackIncreaseOnPack>");
        return buffer.toString();
    }

    /**
     * Any exception, including one from a null xml, leaves result null, because result is assigned
     * only after the loop ends and the catch is empty. Tags other than ReturnFlag and ReturnText
     * are skipped, so memberId and content stay null in the returned object.
     */
    public static FeedBackIncrease fromXml(String xml) {
    	FeedBackIncrease result = null;
        try {
        	// 常见一个解析xml的对象
            XmlPullParser parser = Xml.newPullParser();
            // 解析xml文件 (第一个参数时要解析的xml文件内容，第二个是xml的编码方式)
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // 获取解析的事件类型
            int eventType = parser.getEventType();
            FeedBackIncrease feedBackIncrease = null;
            // 解析完成结束循环
            while (eventType != XmlPullParser.END_DOCUMENT) {
            	switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                	feedBackIncrease = new FeedBackIncrease();
                break;
                case XmlPullParser.START_TAG:
                	String startTag = parser.getName();
                	if ("ReturnFlag".equals(startTag)) {
                		feedBackIncrease.returnFlag = parser.nextText();
                	} else if ("ReturnText".equals(startTag)) {
                		feedBackIncrease.returnText = parser.nextText();
                	}
                break;
                case XmlPullParser.END_TAG:
                break;
            	}
            	// 获取下一个事件类型
                eventType = parser.next();
            }
            result = feedBackIncrease;
        } catch (Exception e) {
        }
        return result;
    }
}
