/*
 * Builds the publish-dynamic call for the DynamicIncrease port from a member id and a Dynamic, and
 * reads back the new dynamic's id. toXml reads the Dynamic's text fields and up to nine image
 * entries when it is called. parseResponse fills returnFlag, returnText and dynamicId, or returns
 * null. forbidFailure and excessivePriceFailure hold return markers that a caller can compare with
 * the reply.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 功能：上传动态
 */

public class DynamicIncreaseRequest extends BaseResponse {
	/**
	 * 服务代码
	 */
	public final String serviceCode = "15_106";
	/**
	 * 会员编号
	 */
	public String memberId = "";
	/**
	 * 动态实体类
	 */
	public Dynamic dynamic;
	/**
	 * 动态编号
	 */
	public String dynamicId = "";

	/** 会员被禁止发言返回标识 */
	public String forbidFailure = "#FAILURE#$DynamicIncrease_Forbid$ ";
	/** 动态价格过高返回标识 */
	public String excessivePriceFailure = "#FAILURE#$DynamicIncrease_ExcessivePrice$";
	/**
	 * Used only by parseResponse, where dynamic stays null. toXml must not be called on such an
	 * object.
	 */
	private DynamicIncreaseRequest() {
	}

	/**
	 * 构造方法：上传动态
	 */
	public DynamicIncreaseRequest(String memberId, Dynamic dynamic) {
		// Only the reference is kept, so changes made to the Dynamic before toXml runs appear in
		// the sent XML.
		this.memberId = memberId;
		this.dynamic = dynamic;
	}

	/**
	 * 获取请求数据的接口URL
	 */
	public String getUrl() {
		String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
		// A fresh 32-character uppercase hex Unid comes from a random UUID with its hyphens
		// removed.
		return AppConstants.serverAddress + AppConstants.serverPath + "PortCall?Unid=" + unid + "&Port=DynamicIncrease";
	}

	/**
	 * 请求服务器数据时需要封装的XML格式数据
	 */
	public String toXml() {
		// Caption and Introduction go through XmlEscapeUtils.encodeText. MemberID is written as it is.
		List<String> imageList = dynamic.imageList;
		// dynamic and its imageList must be non-null here, or toXml throws a NullPointerException.
		StringBuffer requestSb = new StringBuffer();
		requestSb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").append("<DynamicIncreaseOnPack>");
		requestSb.append("<MemberID>" + memberId + "</MemberID>");
		requestSb.append("<Caption>" + XmlEscapeUtils.escapeXml(dynamic.remark) + "</Caption>");
		requestSb.append("<Introduction>" + XmlEscapeUtils.escapeXml(dynamic.summary)+ "</Introduction>");
		requestSb.append("<Price>" + dynamic.latitude + "</Price>");

		// There are nine fixed slots. List index i goes, escaped, into ShowClip i+1, slots past
		// the list size are empty, and entries after the ninth are not sent. For example, a list
		// of 3 fills ShowClip1 to ShowClip3 and leaves ShowClip4 to ShowClip9 empty.
		requestSb.append("<ShowClip1>" + (imageList.size() > 0 ? XmlEscapeUtils.escapeXml(imageList.get(0)) : "") + "</ShowClip1>");
		requestSb.append("<ShowClip2>" + (imageList.size() > 1 ? XmlEscapeUtils.escapeXml(imageList.get(1)) : "") + "</ShowClip2>");
		requestSb.append("<ShowClip3>" + (imageList.size() > 2 ? XmlEscapeUtils.escapeXml(imageList.get(2)) : "") + "</ShowClip3>");
		requestSb.append("<ShowClip4>" + (imageList.size() > 3 ? XmlEscapeUtils.escapeXml(imageList.get(3)) : "") + "</ShowClip4>");
		requestSb.append("<ShowClip5>" + (imageList.size() > 4 ? XmlEscapeUtils.escapeXml(imageList.get(4)) : "") + "</ShowClip5>");
		requestSb.append("<ShowClip6>" + (imageList.size() > 5 ? XmlEscapeUtils.escapeXml(imageList.get(5)) : "") + "</ShowClip6>");
		requestSb.append("<ShowClip7>" + (imageList.size() > 6 ? XmlEscapeUtils.escapeXml(imageList.get(6)) : "") + "</ShowClip7>");
		requestSb.append("<ShowClip8>" + (imageList.size() > 7 ? XmlEscapeUtils.escapeXml(imageList.get(7)) : "") + "</ShowClip8>");
		requestSb.append("<ShowClip9>" + (imageList.size() > 8 ? XmlEscapeUtils.escapeXml(imageList.get(8)) : "") + "</ShowClip9>");

		requestSb.append("</DynamicIncreaseOnPack>");
		return requestSb.toString();
	}

	/**
	 * 解析服务器返回的XML格式字符串
	 */
	public static DynamicIncreaseRequest parseResponse(String responseString) {
		DynamicIncreaseRequest response = null;
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(new ByteArrayInputStream(responseString.getBytes()), "utf-8");
			int eventType = xmlPullParser.getEventType();
			String tag = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// START_DOCUMENT comes first, so response exists before any START_TAG
						// branch uses it.
						response = new DynamicIncreaseRequest();
						break;
					case XmlPullParser.START_TAG:
						tag = xmlPullParser.getName();
						if ("ReturnFlag".equals(tag)) {
							response.returnFlag = xmlPullParser.nextText();
						} else if ("ReturnText".equals(tag)) {
							response.returnText = xmlPullParser.nextText();
						} else if ("DynamicID".equals(tag)) {
							// This is the id of the newly created dynamic. memberId stays empty
							// and dynamic stays null on this object.
							response.dynamicId = xmlPullParser.nextText();
						}
						break;
					default:
						break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			// Any exception, including a null responseString, returns null.
			response = null;
		}
		return response;
	}
}
