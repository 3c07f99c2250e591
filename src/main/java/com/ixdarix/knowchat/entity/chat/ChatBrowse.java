/*
 * Requests a set of accepted chats for a member from the GlobalAcquireChatBrowse port and parses
 * the reply. The outgoing XML carries the member id and two starting call ids. parseResponse
 * copies the member id and both ids from the reply into a new instance. Each AcquireChat element
 * becomes one DynamicFields entry, and the entries are gathered into the list inside AcquireChats.
 */
package com.ixdarix.knowchat.entity.chat;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.DynamicFields;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class ChatBrowse extends BaseResponse {

	/**
	 * 会员标识
	 */
	public String memberId;
	/**
	 * These are sent in the request body. A parsed reply fills them from StartUnitCallID and
	 * StartHigherCallID.
	 */
	public String startUnitCallId;
	public String startHigherCallId;
	/**
	 * 已接聊听信息集合
	 */
	public List<DynamicFields> chats = new ArrayList<DynamicFields>();

	/**
	 * Leaves chats as the empty list from its initializer, so a reply without AcquireChats parses
	 * to an empty list rather than null.
	 */
	public ChatBrowse() {
	}

	public ChatBrowse(String memberId, String startUnitCallId,
			String startHigherCallId) {
		super();
		this.memberId = memberId;
		this.startUnitCallId = startUnitCallId;
		this.startHigherCallId = startHigherCallId;
	}

	public String buildUrl() {
		String UNID = UUID.randomUUID().toString().replaceAll("-", "")
				.toUpperCase();
		// Unlike the other requests in this package, this address starts from
		// ServerConfig.serverRoot rather than serverPrefix.
		return ServerConfig.serverRoot + ServerConfig.baseUrl + "PortCall?"
				+ "Unid=" + UNID + "&Port=GlobalAcquireChatBrowse";
	}

	public String buildXml() {
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		xmlBuffer.append("<GlobalAcquireChatBrowseOnPack>");
		xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");
		xmlBuffer.append("<StartUnitCallID>" + startUnitCallId + "</StartUnitCallID>");
		xmlBuffer.append("<StartHigherCallID>" + startHigherCallId + "</StartHigherCallID>");
		xmlBuffer.append("</GlobalAcquireChatBrowseOnPack>");
		return xmlBuffer.toString();
	}

	/**
	 * 解析返回的数据
	 *
	 * @return ChatBrowse
	 */
	public static ChatBrowse parseResponse(String resultXml) {
		ChatBrowse response = null;
		try {
			// The list and the entry being built are declared outside the loop so that nested
			// tags, read on later passes, can fill them.
			List<DynamicFields> chats = null;
			DynamicFields chat = null;
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");
			int evtType = parser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行数据初始化处理
					response = new ChatBrowse();
					break;
				case XmlPullParser.START_TAG:// 开始元素事件
					String tagName = parser.getName();
					if ("ReturnFlag".equals(tagName)) {
						response.returnFlag = parser.nextText();
					} else if ("ReturnText".equals(tagName)) {
						response.returnText = parser.nextText();
					} else if ("MemberID".equals(tagName)) {
						response.memberId = parser.nextText();
					} else if ("AcquireChats".equals(tagName)) {
						chats = new ArrayList<DynamicFields>();
					} else if ("AcquireChat".equals(tagName)) {
						// Each AcquireChat start tag begins a fresh entry. The child tags that
						// follow write into it until its end tag adds it to the list.
						chat = new DynamicFields();
					} else if ("CallID".equals(tagName)) {
						// A child tag that comes before any AcquireChat finds chat still null. The
						// write then throws, and the whole parse returns null.
						chat.callId = parser.nextText();
					} else if ("Dialer".equals(tagName)) {
						chat.dialer = parser.nextText();
					} else if ("ChatType".equals(tagName)) {
						chat.chatType = parser.nextText();
					} else if ("Gender".equals(tagName)) {
						chat.gender = parser.nextText();
					} else if ("IconImage".equals(tagName)) {
						chat.iconImage = parser.nextText();
					} else if ("CallPrice".equals(tagName)) {
						chat.callPrice = parser.nextText();
					} else if ("IsVip".equals(tagName)) {
						chat.isVip = parser.nextText();
					} else if ("StartUnitCallID".equals(tagName)) {
						response.startUnitCallId = parser.nextText();
					} else if ("StartHigherCallID".equals(tagName)) {
						response.startHigherCallId = parser.nextText();
					}
					break;
				// Elements read by nextText skip this case, because their end tag was consumed
				// along with the text. Container end tags such as AcquireChat and AcquireChats do
				// arrive here.
				case XmlPullParser.END_TAG:// 结束元素事件
					String tagName_End = parser.getName();
					if ("AcquireChat".equals(tagName_End)) {
						chats.add(chat);
					} else if ("AcquireChats".equals(tagName_End)) {
						// The collected entries replace the initial empty list only when the
						// closing AcquireChats tag is reached.
						response.chats = chats;
					}
					break;
				}
				evtType = parser.next();
			}
		} catch (Exception e) {
			response = null;
		}

		return response;
	}
}
