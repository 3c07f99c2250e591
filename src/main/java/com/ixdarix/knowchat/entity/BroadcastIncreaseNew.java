/*
 * Requests entry into a live broadcast for one member and parses the reply. buildXml sends only
 * the member id to the address from buildUrl. The static parse fills a new instance with the
 * return flag and text, plus the push address, room, live id, divide ratio, and the call countdown
 * and price values, all kept as raw strings.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/*
 * 进入直播
 */
public class BroadcastIncreaseNew extends BaseResponse {

	/**
	 * These public failure markers share the #FAILURE# prefix; this class itself never compares
	 * anything against them.
	 */
	public static final String BROADCAST_FORBID = "#FAILURE#$Broadcast_Forbid$";
	public static final String TIME_FORBID = "#FAILURE#$Time_Forbid$";
    public static final String BAN_BROADCAST_ERROR = "#FAILURE#$BanBroadcast_Error$";
	/**
	 * 用户登录ID
	 */
	public String memberId;
	/**
	 * 推流地址
	 */
	public String pushUrl;
	/**
	 * 直播间ID
	 */
	public String roomId;
	/**
	 * 播放编号
	 */
	public String liveUnid;
	/**
	 * 用户分成比例
	 */
	public String memberDevideRatio;
	/**
	 * 申请倒计时
	 */
	public String applyCallCountDown;
	/**
	 * 等待倒计时
	 */
	public String applyWaitCountDown;
	/**
	 * 申请最大费用
	 */
	public String applyCallMaxPrice;

	public BroadcastIncreaseNew() {
	}

	public BroadcastIncreaseNew(String memberId) {
		this.memberId = memberId;
	}

	public String buildUrl() {
		String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.baseUrl + ServerConfig.portCallPath + "PortCall?Unid=" +Unid+ "&Port=BroadcastIncreaseNew";
	}

	/**
	 * Only MemberID is sent, and a null memberId becomes the text null in the body.
	 */
	public String buildXml() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		sb.append("<BroadcastIncreaseNewOnPack>");
		sb.append("<MemberID>" + memberId + "</MemberID>");
		sb.append("</BroadcastIncreaseNewOnPack>");
		return sb.toString();
	}

	/**
	 * Each recognised element is read with nextText, which also moves the parser onto that
	 * element's end tag. Unknown elements are ignored, and numeric-looking values such as the
	 * ratio and the countdowns are stored unconverted. Any exception yields null instead of a
	 * partly filled bean.
	 */
	public static BroadcastIncreaseNew parse(String xmlStr) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
			int event = parser.getEventType();
			BroadcastIncreaseNew bean = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				String name = null;
				switch (event) {
					case XmlPullParser.START_DOCUMENT:
						bean = new BroadcastIncreaseNew();
						break;
					case XmlPullParser.START_TAG:
						name = parser.getName();
						if ("ReturnFlag".equals(name)) {
							bean.returnFlag = parser.nextText();
						} else if ("ReturnText".equals(name)) {
							bean.returnText = parser.nextText();
						} else if ("PushUrl".equals(name)) {
							bean.pushUrl = parser.nextText();
						} else if ("RoomID".equals(name)) {
							bean.roomId = parser.nextText();
						} else if ("LiveUNID".equals(name)) {
							bean.liveUnid = parser.nextText();
						} else if ("MemberDevideRatio".equals(name)) {
							bean.memberDevideRatio = parser.nextText();
						} else if ("ApplyCallCountDown".equals(name)) {
							bean.applyCallCountDown = parser.nextText();
						} else if ("ApplyWaitCountDown".equals(name)) {
							bean.applyWaitCountDown = parser.nextText();
						} else if ("ApplyCallMaxPrice".equals(name)) {
							bean.applyCallMaxPrice = parser.nextText();
						}
						break;
				}
				event = parser.next();
			}
			return bean;
		} catch (Exception e) {
		}
		return null;
	}
}
