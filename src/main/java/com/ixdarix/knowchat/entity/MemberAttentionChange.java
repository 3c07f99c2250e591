/*
 * Builds follow and unfollow requests between a follower (memberId) and a followed member
 * (beMemberId), and parses the reply. The two request bodies differ only in root element and in
 * the fixed Dispose value, AddAttention or RemoveAttention. Each body goes to its own URL.
 * parseAttentionResult returns a new instance filled with the ids, relation values and remark from
 * the reply. attentionStatus is not set by the parser.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**请求/响应- 会员关注变化
 * 
 */
public class MemberAttentionChange extends BaseResponse {
	/**被关注方会员唯一号	*/
	public String beMemberId;
	/**关注方会员唯一号	*/
	public String memberId;
	/**关注关系	*/
	public String attentionRelation;
	/**黑名单关系	*/
	public String blackRelation;
	/**备注	*/
	public String attentionRemark;
	/**关注状态	*/
	public String attentionStatus;
	
	public final String increaseCode = "16_143";
	public final String decreaseCode = "16_144";
	
	/**
	 * Used by the parser; all fields stay null until the matching tag is read.
	 */
	public MemberAttentionChange()  {
		
	}

	/**
	 * Argument order is followed member first, then follower.
	 */
	public MemberAttentionChange(String beMemberId, String memberId)  {
		this.beMemberId = beMemberId;
		this.memberId = memberId;
	}
	
	/**会员关注增加请求XML协议字符串
	 * @return 会员关注增加请求XML协议字符串
	 */
	public String toIncreaseXml() {
		StringBuffer stringBuffer = new StringBuffer("");
	    stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
	    stringBuffer.append("<MemberAttentionIncreaseOnPack>");
	    // Followed member goes first, then follower; the Dispose value below fixes the operation.
	    stringBuffer.append("<BeMemberID>"+beMemberId+"</BeMemberID>");
	    stringBuffer.append("<MemberID>"+memberId+"</MemberID>");
	    stringBuffer.append("<Dispose>AddAttention</Dispose>");
	    stringBuffer.append("</MemberAttentionIncreaseOnPack>");
		return stringBuffer.toString();
	}
	
	/**会员关注增加请求接口URL 字符串
	 * @return 会员关注增加请求接口URL 字符串
	 */
	public String getIncreaseUrl() {
		// Fresh 32-character uppercase Unid per call, with Port set to the increase endpoint.
		String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.protocol+ServerConfig.hostAddress+"PortCall?Unid="+unId+"&Port=MemberAttentionIncrease";
	}
	
	/**会员关注减少请求XML协议字符串
	 * @return 会员关注减少请求XML协议字符串
	 */
	public String toDecreaseXml() {
		StringBuffer stringBuffer = new StringBuffer("");
	    stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
	    stringBuffer.append("<MemberAttentionDecreaseOnPack>");
	    stringBuffer.append("<BeMemberID>"+beMemberId+"</BeMemberID>");
	    stringBuffer.append("<MemberID>"+memberId+"</MemberID>");
	    // Same body as the increase request except for the root element and this Dispose value.
	    stringBuffer.append("<Dispose>RemoveAttention</Dispose>");
	    stringBuffer.append("</MemberAttentionDecreaseOnPack>");
		return stringBuffer.toString();
	}
	
	/**会员关注减少请求接口URL 字符串
	 * @return 会员关注减少请求接口URL 字符串
	 */
	public String getDecreaseUrl() {
		// Fresh Unid per call, with Port set to the decrease endpoint.
		String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.protocol+ServerConfig.hostAddress+"PortCall?Unid="+unId+"&Port=MemberAttentionDecrease";
	}
	
	/**会员关注变化响应
	 * @return 会员关注变化对象
	 */
	static public MemberAttentionChange parseAttentionResult(String responseText) {
		// Created at START_DOCUMENT; stays null if parsing throws.
		MemberAttentionChange memberAttentionResult = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(responseText.getBytes()), "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:					
					memberAttentionResult = new MemberAttentionChange();
					break;
				// Only start tags are handled, because every value is a flat field on the result;
				// if a tag repeats, the last value read wins.
				case XmlPullParser.START_TAG:
					String name = xmlParser.getName();
					if ("ReturnFlag".equals(name)) {
						memberAttentionResult.returnFlag = xmlParser.nextText();
					} else if ("ReturnText".equals(name)) {
						memberAttentionResult.returnText = xmlParser.nextText();
					} else if ("BeMemberID".equals(name)) {
						memberAttentionResult.beMemberId = xmlParser.nextText();
					} else if ("MemberID".equals(name)) {
						memberAttentionResult.memberId = xmlParser.nextText();
					} else if ("AttentionRelation".equals(name)) {
						memberAttentionResult.attentionRelation = xmlParser.nextText();
					} else if ("BlackRelation".equals(name)) {
						memberAttentionResult.blackRelation = xmlParser.nextText();
					} else if ("AttentionRemark".equals(name)) {
						memberAttentionResult.attentionRemark = xmlParser.nextText();
					}
					break;
				}
			}
		} catch (Exception e) {
			// Any failure returns null instead of a partly filled object.
			memberAttentionResult = null;
		}
		return memberAttentionResult;
	}
	
}
