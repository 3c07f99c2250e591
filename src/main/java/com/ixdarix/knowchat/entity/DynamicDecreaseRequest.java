/*
 * Builds the delete-dynamic call for the DynamicDecrease port and parses its reply into a new
 * instance of the same class. The caller supplies the member and dynamic ids and posts toXml() to
 * getUrl(). parseResponse keeps only returnFlag and returnText. The static dynamicNotExistFailure
 * string is a return marker that a caller can compare with the reply.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 删除动态请求与响应实体
 */

public class DynamicDecreaseRequest extends BaseResponse {
	/**
	 * 服务代码
	 */
	public final String serviceCode = "15_107";
	/**
	 * 会员编号
	 */
	public String memberId = "";
	/**
	 * 动态编号
	 */
	public String dynamicId = "";

	/** 动态不存在返回标识 */
	public static final String dynamicNotExistFailure = "#FAILURE#$DynamicNotExist$";

	/**
	 * Used only by parseResponse, where memberId and dynamicId keep their empty defaults.
	 */
	private DynamicDecreaseRequest() {
	}

	/**
	 * 构造方法：删除动态
	 */
	public DynamicDecreaseRequest(String memberId, String dynamicId) {
		this.memberId = memberId;
		this.dynamicId = dynamicId;
	}

	/**
	 * 获取请求数据的接口URL
	 */
	public String getUrl() {
		String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
		// Each call makes a fresh 32-character uppercase hex Unid from a random UUID with its
		// hyphens removed.
		return AppConstants.serverAddress + AppConstants.serverPath + "PortCall?Unid=" + unid + "&Port=DynamicDecrease";
	}

	/**
	 * 请求服务器数据时需要封装的XML格式数据
	 */
	public String toXml() {
		StringBuffer requestSb = new StringBuffer();
		requestSb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").append("<DynamicDecreaseOnPack>");
		// MemberID is written before DynamicID. Both are inserted as given.
		requestSb.append("<MemberID>" + memberId + "</MemberID>");
		requestSb.append("<DynamicID>" + dynamicId + "</DynamicID>");
		requestSb.append("</DynamicDecreaseOnPack>");
		return requestSb.toString();
	}

	/**
	 * 解析服务器返回的XML格式字符串
	 */
	public static DynamicDecreaseRequest parseResponse(String responseString) {
		DynamicDecreaseRequest response = null;
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(new ByteArrayInputStream(responseString.getBytes()), "utf-8");
			int eventType = xmlPullParser.getEventType();
			String tag = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						response = new DynamicDecreaseRequest();
						break;
					case XmlPullParser.START_TAG:
						tag = xmlPullParser.getName();
						// Only ReturnFlag and ReturnText are copied. Every other tag is skipped.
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
			// A null string or malformed XML returns null, so the caller must check for null
			// before reading returnFlag.
			response = null;
		}
		return response;
	}
}
