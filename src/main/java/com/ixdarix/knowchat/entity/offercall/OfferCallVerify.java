/*
 * Builds the server-side check made before a call starts, and parses its verdict. The request
 * carries both parties, the chat type, video and audio prices, free pick time, and a source type
 * such as one of the constants above. The static parseResponse builds a new object from the reply.
 * That object holds the instant messaging type, whether the dialer's balance is enough, whether
 * the picker has free time left, the picker's nickname and icon, and the usual ReturnFlag and
 * ReturnText, or it is null if parsing fails.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 续费 服务端验证<br>
 *
 */
public class OfferCallVerify extends BaseResponse
{
	/**
	 * 续费类型(动态)
	 */
	public static final String DYNAMIC = "Dynamic";
	/**
	 * 续费类型(短信)
	 */
	public static final String MESSAGE = "Message";
	/**
	 * 续费类型(邀请-个人主页)
	 */
	public static final String PERSON_HOME = "PersonHome";
	/**
	 * 续费类型(私信-规则)
	 */
	public static final String PRIVATE_RULE = "PrivateRule";
	/**
	 * 续费类型(荣誉值-规则)
	 */
	public static final String HONOR_WEB_PAGE = "HonorWebPage";
	/**
	 * 续费类型(通话记录列表)
	 */
	public static final String CALL_LIST = "CallList";
	/**
	 * 续费类型(守护榜)
	 */
	public static final String GUARD_LIST = "GuardList";
	/**
	 * 续费类型(代金券)
	 */
	public static final String COUPON = "Coupon";
	/**
	 * 续费类型(服务)
	 */
	public static final String PROVIDE = "Provide";
	/**
	 * 续费类型(荣誉值)
	 */
	public static final String FREE_HONOR = "FreeHonor";

	/**
	 * 免费次数用完 FAILURE代码
	 */
	public static final String NO_FREE_FAILURE = "#FAILURE#$NoFree$";

	/**
	 * 免费通话时间用完 FAILURE代码
	 */
	public static final String NO_FREE_DIAL_TIME_FAILURE = "#FAILURE#$NoFreeDialTime$";

	/**
	 * 免费接听时间用完 FAILURE代码
	 */
	public static final String NO_FREE_PICK_TIME_FAILURE = "#FAILURE#$NoFreePickTime$";

	/**
	 * 字段 Dialer--主动方
	 */
	private String dialer = "";
	/**
	 * 字段 Picker--被动方
	 */
	private String picker = "";
	/**
	 * 字段 ChatType--通话类型
	 */
	public String chatType = "";
	/**
	 * 字段 VideoPrice--视频价格
	 */
	private String videoPrice = "";
	/**
	 * 字段 AudioPrice--音频价格
	 */
	private String audioPrice = "";
	/**
	 * 字段 FreePickTime--免费接听时间
	 */
	private String freePickTime = "";
	/**
	 * 字段 SourceType--续费源
	 */
	private String sourceType = "";

	/**
	 * 字段 CallIMType--即时通讯
	 */
	public String callImType = "";
	/**
	 * 字段 IsBalanceEnough--主动方账户余额是否足够
	 */
	public String isBalanceEnough = "";

	/**
	 * 字段 IsHasPickTime--被动方是否有剩余免费时间
	 */
	public String isHasPickTime = "";

	/**
	 * 字段 IconImage3--被动方头像
	 */
	public String iconImage = "";
	/**
	 * 字段 Nickname--被动方昵称
	 */
	public String nickname = "";

	/**
	 * 无参构造
	 */
	public OfferCallVerify () {
		// Reply fields start as empty strings, so a tag missing from the reply leaves an empty
		// string, not null.
		super();
	}

	/**
	 * Fills only the request fields. The response fields keep their empty defaults;
	 * parseResponse fills a new object instead.
	 */
	public OfferCallVerify ( String dialer, String picker, String chatType, String videoPrice, String audioPrice,
							  String freePickTime, String sourceType ) {

		this.dialer = dialer;
		this.picker = picker;
		this.chatType = chatType;
		this.videoPrice = videoPrice;
		this.audioPrice = audioPrice;
		this.freePickTime = freePickTime;
		this.sourceType = sourceType;
	}

	public String buildRequestUrl () {

		// 32 uppercase hex characters, new on every call.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

		return ServerConfig.serverHost + ServerConfig.servletRoot +
				"PortCall?Unid=" + uuid + "&Port=OfferCallVerify";
	}

	public String buildXml () {

		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		buffer.append("<OfferCallVerifyOnPack>");

		// Seven elements in a fixed order. Every value, prices included, is inserted as the string
		// given, and a null becomes the text null.
		buffer.append("<Dialer>" + dialer + "</Dialer>");
		buffer.append("<Picker>" + picker + "</Picker>");
		buffer.append("<ChatType>" + chatType + "</ChatType>");
		buffer.append("<VideoPrice>" + videoPrice + "</VideoPrice>");
		buffer.append("<AudioPrice>" + audioPrice + "</AudioPrice>");
		buffer.append("<FreePickTime>" + freePickTime + "</FreePickTime>");
		buffer.append("<SourceType>" + sourceType + "</SourceType>");

		buffer.append("</OfferCallVerifyOnPack>");
		return buffer.toString();
	}

	/**
	 * 解析 续费服务端验证返回String
	 *
	 * @param result 续费服务端验证返回String
	 * @return OfferCallVerify
	 */
	public static OfferCallVerify parseResponse ( String result ) {

		OfferCallVerify retObject = null;
		try {
			XmlPullParser parser = Xml.newPullParser();

			// A null result throws here and, like any malformed reply, ends in the catch with a
			// null return.
			parser.setInput(new ByteArrayInputStream(result.getBytes()), "utf-8");

			int eventType = parser.getEventType();
			while ( eventType != XmlPullParser.END_DOCUMENT ) {
				switch ( eventType ) {
					case XmlPullParser.START_DOCUMENT:

						// START_DOCUMENT comes first, so the object exists before any tag; its
						// private request fields stay empty.
						retObject = new OfferCallVerify();

						break;

					case XmlPullParser.START_TAG:
						// Matching is by tag name at any depth; when a name repeats, the last
						// value read wins.
						String nodeName = parser.getName();
						if ( "ReturnFlag".equals(nodeName) ) {
							retObject.returnFlag = parser.nextText();
						} else if ( "ReturnText".equals(nodeName) ) {
							retObject.returnText = parser.nextText();
						} else if ( "CallIMType".equals(nodeName) ) {
							retObject.callImType = parser.nextText();
						} else if ( "ChatType".equals(nodeName) ) {
							// chatType is the one field shared with the request, so the reply's
							// ChatType replaces the empty default here.
							retObject.chatType = parser.nextText();
						} else if ( "IsBalanceEnough".equals(nodeName) ) {
							retObject.isBalanceEnough = parser.nextText();
						} else if ( "IsHasPickTime".equals(nodeName) ) {
							retObject.isHasPickTime = parser.nextText();
						} else if ( "IconImage3".equals(nodeName) ) {
							// The reply element is IconImage3, but its value is stored in
							// iconImage.
							retObject.iconImage = parser.nextText();
						} else if ( "Nickname".equals(nodeName) ) {
							retObject.nickname = parser.nextText();
						}
						break;

					case XmlPullParser.END_TAG:

						break;
				}
				eventType = parser.next();
			}
		} catch ( Exception e ) {
			retObject = null;
		}

		return retObject;
	}
}
