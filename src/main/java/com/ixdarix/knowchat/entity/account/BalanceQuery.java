/*
 * Asks the server for a member's total account balance. buildUrl makes a PortCall address for the
 * BalanceQuery port with a fresh request id, buildXml puts the member id into the request body,
 * and requestBalance posts both through the shared RequestManager queue. The reply goes to a
 * BalanceResponseListener, which runs parseResponse on the XML and passes the balance to the
 * caller's Callback only when the server reports success. One class serves both as the outgoing
 * request and, after parsing, as the holder of ReturnFlag, ReturnText and the balance text.
 */
package com.ixdarix.knowchat.entity.account;

import android.content.Context;
import android.util.Xml;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>
 * 余额查询
 */
public class BalanceQuery extends BaseResponse {

	/**
	 * 会员标识
	 */
	public String memberId;
	/**
	 * 账户额度总和
	 */
	public String balanceTotal;

	public BalanceQuery() {}

	/**
	 * @param memberId 会员标识
	 */
	public BalanceQuery(String memberId) {
		this.memberId = memberId;
	}

	public String buildUrl() {
		// Removing the four hyphens and upper-casing the UUID gives a 32-character hex Unid, new
		// for every call.
		String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverPrefix + ServerConfig.baseUrl + "PortCall?" + "Unid=" + UNID
				+ "&Port=BalanceQuery";
	}

	public String buildXml() {
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		xmlBuffer.append("<BalanceQueryOnPack>");
		xmlBuffer.append("<MemberID>" + memberId + "</MemberID>");
		xmlBuffer.append("</BalanceQueryOnPack>");
		return xmlBuffer.toString();
	}

	/**
	 * 解析返回的数据
	 *
	 * @return BalanceQuery
	 */
	public static BalanceQuery parseResponse(String resultXml) {
		BalanceQuery response = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null argument throws here and the catch below returns null. Android's default
			// charset is UTF-8, which matches the encoding given to the parser.
			parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");
			int evtType = parser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行数据初始化处理
					response = new BalanceQuery();
					break;
				case XmlPullParser.START_TAG:// 开始元素事件
					String tagName = parser.getName();
					if ("ReturnFlag".equals(tagName)) {
						// nextText returns the element's text and leaves the parser on that
						// element's end tag, so the next() at the bottom of the loop moves past
						// it.
						response.returnFlag = parser.nextText();
					} else if ("ReturnText".equals(tagName)) {
						response.returnText = parser.nextText();
					} else if ("AccountBalanceTotal".equals(tagName)) {
						response.balanceTotal = parser.nextText();
					}
					break;
				}
				evtType = parser.next();
			}
		} catch (Exception e) {
			// Any parse error drops the fields already read, so malformed XML and null input give
			// the same null result.
			response = null;
		}

		return response;
	}

	public void requestBalance(Context context, final Callback callback) {

		// The two trailing arguments are null, so no error listener is supplied. The Callback is
		// reached only through the success listener.
		SignedStringRequest request = new SignedStringRequest(Request.Method.POST, buildUrl(),
				new BalanceResponseListener(this, callback), null, null);
		request.setBody(buildXml());

		RequestManager.getInstance().addRequest(request);
	}

	public interface Callback {
		/**
		 * Gets the AccountBalanceTotal text exactly as sent, and never an empty value, because the
		 * listener checks it first.
		 */
		void onResponse(String totalBalance);
	}
}
