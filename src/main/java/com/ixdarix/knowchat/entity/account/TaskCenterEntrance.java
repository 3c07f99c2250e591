/*
 * Queries the TaskCenterEntranceQuery port for a member and reads back an IsShow value. buildUrl
 * and buildXml form the PortCall request with the member id in the body. parseResponse turns the
 * reply into a new instance holding ReturnFlag, ReturnText and the IsShow text.
 */
package com.ixdarix.knowchat.entity.account;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>
 * 任务中心入口查询
 */
public class TaskCenterEntrance extends BaseResponse {

	/**
	 * 会员标识
	 */
	public String memberId;
	/**
	 * 是否显示
	 */
	public String isShow;

	public TaskCenterEntrance() {}

	/**
	 * @param memberId 会员标识
	 */
	public TaskCenterEntrance(String memberId) {
		this.memberId = memberId;
	}

	public String buildUrl() {
		String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

		return ServerConfig.serverPrefix + ServerConfig.baseUrl + "PortCall?" + "Unid=" + UNID
				+ "&Port=TaskCenterEntranceQuery";
	}

	public String buildXml() {
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		xmlBuffer.append("<TaskCenterEntranceQueryOnPack>");
		xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");
		xmlBuffer.append("</TaskCenterEntranceQueryOnPack>");
		return xmlBuffer.toString();
	}

	/**
	 * 解析返回的数据
	 *
	 * @return TaskCenterEntrance
	 */
	public static TaskCenterEntrance parseResponse(String resultXml) {
		TaskCenterEntrance response = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");
			int evtType = parser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行数据初始化处理
					// START_DOCUMENT is the parser's first event, so the instance exists before
					// any tag writes to it.
					response = new TaskCenterEntrance();
					break;
				case XmlPullParser.START_TAG:// 开始元素事件
					String tagName = parser.getName();
					if ("ReturnFlag".equals(tagName)) {
						response.returnFlag = parser.nextText();
					} else if ("ReturnText".equals(tagName)) {
						response.returnText = parser.nextText();
					} else if ("IsShow".equals(tagName)) {
						// IsShow is kept as raw text and its value is not checked here, so callers
						// compare the string themselves.
						response.isShow = parser.nextText();
					}
					break;
				}
				evtType = parser.next();
			}
		} catch (Exception e) {
			// Malformed XML and null input both end here and return null.
			response = null;
		}

		return response;
	}
}
