/*
 * Builds the like (evaluate) call for the DynamicEvaluate port and parses the reply into a new
 * instance. The caller sets the member, own member, dynamic and assessment values through the
 * constructor and posts toXml() to getUrl(). parseResponse yields returnFlag and returnText, or
 * null on failure.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 功能：点赞接口
 */

public class DynamicEvaluateRequest extends BaseResponse {
	/**
	 * 服务代码
	 */
	public final String serviceCode = "15_108";
	/**
	 * 会员编号
	 */
	public String memberId = "";
	/**
	 * 我的编号
	 */
	public String myMemberId = "";
	/**
	 * 动态编号
	 */
	public String dynamicId = "";
	/**
	 * 评价
	 */
	public String assessment = "";

	/**
	 * Used only by parseResponse, where all request fields stay empty.
	 */
	private DynamicEvaluateRequest() {
	}

	/**
	 * 构造方法：点赞
	 */
	public DynamicEvaluateRequest(String memberId, String myMemberId, String dynamicId, String assessment) {
		// None of the four values is checked. memberId and myMemberId are both Strings, so the
		// compiler would not catch swapped arguments.
		this.memberId = memberId;
		this.myMemberId = myMemberId;
		this.dynamicId = dynamicId;
		this.assessment = assessment;
	}

	/**
	 * 获取请求数据的接口URL
	 */
	public String getUrl() {
		String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
		// Each call builds a new Unid from a random UUID, stripped of hyphens and uppercased.
		return AppConstants.serverAddress + AppConstants.serverPath + "PortCall?Unid=" + unid + "&Port=DynamicEvaluate";
	}

	/**
	 * 请求服务器数据时需要封装的XML格式数据
	 */
	public String toXml() {
		StringBuffer requestSb = new StringBuffer();
		requestSb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").append("<DynamicEvaluateOnPack>");
		// The tag order here, MyMemberID then DynamicID then MemberID, differs from the
		// constructor's argument order.
		requestSb.append("<MyMemberID>" + myMemberId + "</MyMemberID>");
		requestSb.append("<DynamicID>" + dynamicId + "</DynamicID>");
		requestSb.append("<MemberID>" + memberId + "</MemberID>");
		// assessment is written as given.
		requestSb.append("<Assessment>" + assessment + "</Assessment>");
		requestSb.append("</DynamicEvaluateOnPack>");
		return requestSb.toString();
	}

	/**
	 * 解析服务器返回的XML格式字符串
	 */
	public static DynamicEvaluateRequest parseResponse(String responseString) {
		DynamicEvaluateRequest response = null;
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(new ByteArrayInputStream(responseString.getBytes()), "utf-8");
			int eventType = xmlPullParser.getEventType();
			String tag = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// The first event is START_DOCUMENT, so response is set before any tag is
						// read.
						response = new DynamicEvaluateRequest();
						break;
					case XmlPullParser.START_TAG:
						tag = xmlPullParser.getName();
						if ("ReturnFlag".equals(tag)) {
							response.returnFlag = xmlPullParser.nextText();
						} else if ("ReturnText".equals(tag)) {
							response.returnText = xmlPullParser.nextText();
						}
						break;
					default:
						break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			// Any exception discards the result and returns null.
			response = null;
		}
		return response;
	}
}
