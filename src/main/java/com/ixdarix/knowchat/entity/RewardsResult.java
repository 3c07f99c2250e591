/*
 * Holds the outcome of a reward grant parsed from server XML: the return flag and text plus the
 * reward kind and amount, both kept as strings. Only parsing is defined here. fromXml walks the
 * pull-parser events once and returns a new instance, or null when anything throws.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;

/**
 * @categroy 奖励发放
 */
public class RewardsResult extends BaseResponse implements Serializable
{
	// 赚取金币
    public static final String knowCoinKey = "KnowCoin";
    // 赚取免费时长
    public static final String freeDialTimeKey = "FreeDialTime";
    // 奖励方式
    public String rewardsType = "";
    // 奖励数量
    public String rewards = "";
    
    public RewardsResult()
    {
    }

    /**
     * rewardsType and rewards default to empty strings, so a reply without those tags yields empty
     * values, not null. Any exception, including one from null xml, returns null because result is
     * assigned only after the loop.
     */
    public static RewardsResult fromXml(String xml) {
    	RewardsResult result = null;
        try {
        	// 常见一个解析xml的对象
            XmlPullParser parser = Xml.newPullParser();
            // 解析xml文件 (第一个参数时要解析的xml文件内容，第二个是xml的编码方式)
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // 获取解析的事件类型
            int eventType = parser.getEventType();
            RewardsResult rewardsResult = null;
            // 解析完成结束循环
            while (eventType != XmlPullParser.END_DOCUMENT) {
            	switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                	rewardsResult = new RewardsResult();
                break;
                case XmlPullParser.START_TAG:
                	String startTag = parser.getName();
                	if ("ReturnFlag".equals(startTag)) {
                		rewardsResult.returnFlag = parser.nextText();
                	} else if ("ReturnText".equals(startTag)) {
                		rewardsResult.returnText = parser.nextText();
            		} else if ("RewardsType".equals(startTag)) {
            			rewardsResult.rewardsType = parser.nextText();
            		} else if ("Rewards".equals(startTag)) {
            			rewardsResult.rewards = parser.nextText();
            		}
                break;
                case XmlPullParser.END_TAG:
                break;
            	}
            	// 获取下一个事件类型
                eventType = parser.next();
            }
            result = rewardsResult;
        } catch (Exception e) {
        }
        return result;
    }
}
