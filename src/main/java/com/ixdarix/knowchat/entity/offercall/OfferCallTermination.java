/*
 * Builds the request that ends a call and parses the server's acknowledgement. The caller supplies
 * call id, dialer, picker and chat type. buildXml wraps them in an OfferCallPickTerminationOnPack
 * element, and buildRequestUrl targets the OfferCallPickTermination port with a fresh Unid.
 * parseResponse returns a new object carrying only ReturnFlag and ReturnText, or null if parsing
 * fails.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 续费 结束<br>
 *
 */
public class OfferCallTermination extends BaseResponse
{
	/**
	 * 续费 结束 异常 FAILURE代码
	 */
	public static final String CALL_EXCEPTION_FAILURE = "#FAILURE#$CallException$";

	/**
	 * 字段 CallID--通话编号
	 */
	private String callId = "";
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
	private String chatType = "";

	/**
	 * 无参构造
	 */
	public OfferCallTermination () {
		// Leaves all four request fields empty; parseResponse uses this constructor for reply
		// objects.
		super();
	}

	public OfferCallTermination ( String callId, String dialer, String picker, String chatType ) {

		this.callId = callId;
		this.dialer = dialer;
		this.picker = picker;
		this.chatType = chatType;
	}

	public String buildRequestUrl () {

		// Fresh on every call, so two URLs built from the same object differ.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

		return ServerConfig.serverHost + ServerConfig.servletRoot +
				"PortCall?Unid=" + uuid + "&Port=OfferCallPickTermination";
	}

	public String buildXml () {

		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		buffer.append("<OfferCallPickTerminationOnPack>");

		// Values are inserted unchanged in this element order; a null value becomes the text null.
		buffer.append("<CallID>" + callId + "</CallID>");
		buffer.append("<Dialer>" + dialer + "</Dialer>");
		buffer.append("<Picker>" + picker + "</Picker>");
		buffer.append("<ChatType>" + chatType + "</ChatType>");

		buffer.append("</OfferCallPickTerminationOnPack>");
		return buffer.toString();
	}

	/**
	 * 解析 续费-结束返回String
	 *
	 * @param result 续费-结束返回String
	 * @return OfferCallTermination
	 */
	public static OfferCallTermination parseResponse ( String result ) {

		OfferCallTermination retObject = null;
		try {
			XmlPullParser parser = Xml.newPullParser();

			// A null result fails here and, like malformed XML, ends in the catch with a null
			// return.
			parser.setInput(new ByteArrayInputStream(result.getBytes()), "utf-8");

			int eventType = parser.getEventType();
			while ( eventType != XmlPullParser.END_DOCUMENT ) {
				switch ( eventType ) {
					case XmlPullParser.START_DOCUMENT:

						retObject = new OfferCallTermination();

						break;

					case XmlPullParser.START_TAG:
						String nodeName = parser.getName();
						// Only the status pair is read; any other element in the reply, including
						// echoed request fields, is ignored.
						if ( "ReturnFlag".equals(nodeName) ) {
							retObject.returnFlag = parser.nextText();
						} else if ( "ReturnText".equals(nodeName) ) {
							retObject.returnText = parser.nextText();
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
