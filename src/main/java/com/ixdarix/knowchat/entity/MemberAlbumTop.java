/*
 * Builds the pin-to-top request for a single member's album and parses the reply. A caller
 * constructs it with a member id, posts toTopXml to the URL from getTopUrl, and hands the reply
 * text to parseTop. parseTop returns a new instance holding the result flag and text, the album as
 * returned, and the cooldown time. The preset message strings each join a #SUCCESS# or #FAILURE#
 * marker to a $-delimited code.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**请求/响应-会员相册顶置
 * 
 */
public class MemberAlbumTop extends BaseResponse {
	
	/**顶置成功	*/
	public String topSuccessMessage = "#SUCCESS#$User_TopSuccess$";
	/**无择偶方式	*/
	public String noPickWayMessage = "#FAILURE#$User_NoPickWay$";
	/**不是VIP	*/
	public String noVipMessage = "#FAILURE#$User_NoVIP$";
	/**禁止顶置	*/
	public String forbidTopBackMessage = "#FAILURE#$User_ForbidTopBack$";
	/**取消顶置次数过多	*/
	public String manyCancelTopMessage = "#FAILURE#$User_ManyCancelTop$";
	/**取消顶置次数较少	*/
	public String lessCancelTopMessage = "#FAILURE#$User_LessCancelTop$";
	/**处于冷却中	*/
	public String inColdMessage = "#FAILURE#$User_InCold$";
	/**无荣誉	*/
	public String noHonorMessage = "#FAILURE#$User_NoHonor$";
	/**用户相册信息	*/
	public MemberAlbum memberAlbum;
	/**用户顶置冷却时间	*/
	public String coolTime;
	/**会员唯一号	*/
	public String memberId;
		
	/**
	 * Private; only parseTop creates instances without a member id.
	 */
	private MemberAlbumTop() {
		
	}
	
	/**
	 * Request-side constructor; memberId is the only value the request body sends.
	 */
	public MemberAlbumTop(String memberId) {
		this.memberId = memberId;
	}
	
	/**会员相册顶置请求XML协议字符串
	 * @return 会员相册顶置请求XML协议字符串
	 */
	public String toTopXml() {
		StringBuffer stringBuffer = new StringBuffer("");
	    stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
	    stringBuffer.append("<MemberAlbumTopOnPack>");
	    // Written as it is, so a null memberId appears as the text null.
	    stringBuffer.append("<MemberID>"+memberId+"</MemberID>");
	    stringBuffer.append("</MemberAlbumTopOnPack>");
		return stringBuffer.toString();
	}

	/**会员相册顶置请求接口URL 字符串
	 * @return 会员相册顶置请求接口URL 字符串
	 */
	public String getTopUrl() {
		// Fresh 32-character uppercase Unid per call: the random UUID with its 4 dashes removed.
		String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.protocol+ServerConfig.hostAddress+"PortCall?Unid="+unId+"&Port=MemberAlbumTop";
	}
	
	/**会员相册顶置响应
	 * @return MemberAlbumTop对象
	 */
	static public MemberAlbumTop parseTop(String responseText) {
		MemberAlbumTop memberAlbumTop = null;
		// Created at the MemberAlbum start tag; album field tags seen before that dereference
		// null, and the catch returns null.
		MemberAlbum memberAlbum = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(responseText.getBytes()), "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:					
					memberAlbumTop = new MemberAlbumTop();
					break;
				case XmlPullParser.START_TAG:
					String name = xmlParser.getName();
					if ("ReturnFlag".equals(name)) {
						memberAlbumTop.returnFlag = xmlParser.nextText();
					} else if ("ReturnText".equals(name)) {
						memberAlbumTop.returnText = xmlParser.nextText();
					} else if ("MemberAlbum".equals(name)) {
						memberAlbum = new MemberAlbum();
					} else if ("CoverImage1".equals(name)) {
						memberAlbum.coverImage1 = xmlParser.nextText();
					} else if ("MemberID".equals(name)) {
						memberAlbum.memberID = xmlParser.nextText();
					} else if ("VideoEnabled".equals(name)) {
						memberAlbum.videoEnabled = xmlParser.nextText();
					} else if ("VideoPrice".equals(name)) {
						memberAlbum.videoPrice = xmlParser.nextText();
					} else if ("AudioEnabled".equals(name)) {
						memberAlbum.audioEnabled = xmlParser.nextText();
					} else if ("AudioPrice".equals(name)) {
						memberAlbum.audioPrice = xmlParser.nextText();
					} else if ("HotValue".equals(name)) {
						memberAlbum.hotValue = xmlParser.nextText();
					} else if ("CoverStoryName".equals(name)) {
						memberAlbum.coverStoryName = xmlParser.nextText();
					} else if ("OnlineStatus".equals(name)) {
						memberAlbum.onlineStatus = xmlParser.nextText();
					} else if ("City".equals(name)) {
						memberAlbum.city = xmlParser.nextText();
					} else if ("Age".equals(name)) {
						memberAlbum.age = xmlParser.nextText();
					} else if ("PickerBeEvaluateMark".equals(name)) {
						memberAlbum.pickerBeEvaluateMark = xmlParser.nextText();
					} else if ("IsSVip".equals(name)) {
						memberAlbum.isSVip = xmlParser.nextText();
					} else if ("CoolTime".equals(name)) {
						memberAlbumTop.coolTime = xmlParser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					name = xmlParser.getName();
					if ("MemberAlbum".equals(name)) {
						// The album is attached only when its end tag arrives; a reply with no
						// MemberAlbum element leaves memberAlbum null.
						memberAlbumTop.memberAlbum = memberAlbum;
			       }
			       break;
				}
			}
		} catch (Exception e) {
			// Any failure discards the partial result and returns null.
			memberAlbumTop = null;
		}
		return memberAlbumTop;
	}
	
}
