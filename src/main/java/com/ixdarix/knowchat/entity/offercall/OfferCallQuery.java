/*
 * Builds the request that asks the server for the state of one call, and parses the XML reply. The
 * call id is fixed at construction and read by buildXml, while buildRequestUrl adds a fresh random
 * Unid each time. The static parseResponse returns a new object holding ReturnFlag, ReturnText and
 * CallState, or null on any parse failure.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 续费查询<br>
 *
 */
public class OfferCallQuery extends BaseResponse
{

	/**
	 * 字段 CallID--通话编号
	 */
	private String callId = "";
	/**
	 * 字段 CallState--通话状态
	 */
	public String callState;

	/**
	 * 无参构造
	 */
	private OfferCallQuery () {
		// Private, so the only object without a CallID is the one parseResponse builds.
		super();
	}

	public OfferCallQuery ( String callId ) {

		this.callId = callId;
	}

	public String buildRequestUrl () {

		// 32 uppercase hex characters, new on every call.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

		return ServerConfig.serverHost + ServerConfig.servletRoot +
				"PortCall?Unid=" + uuid + "&Port=OfferCallQuery";
	}

	public String buildXml () {

		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		buffer.append("<OfferCallQueryOnPack>");

		// The only request field; a null callId is written as the text null.
		buffer.append("<CallID>" + callId + "</CallID>");

		buffer.append("</OfferCallQueryOnPack>");
		return buffer.toString();
	}

	/**
	 * 解析 续费-查询返回String
	 *
	 * @param result 续费-查询返回String
	 * @return OfferCallQuery
	 */
	public static OfferCallQuery parseResponse ( String result ) {

		OfferCallQuery retObject = null;
		try {
			XmlPullParser parser = Xml.newPullParser();

			parser.setInput(new ByteArrayInputStream(result.getBytes()), "utf-8");

			int eventType = parser.getEventType();
			while ( eventType != XmlPullParser.END_DOCUMENT ) {
				switch ( eventType ) {
					case XmlPullParser.START_DOCUMENT:

						// Created on START_DOCUMENT, the first event, so later tags always have an
						// object to fill; its callId stays empty.
						retObject = new OfferCallQuery();

						break;

					case XmlPullParser.START_TAG:
						// Only these three tag names are read, at any depth; others are skipped,
						// and callState stays null if CallState is missing.
						String nodeName = parser.getName();
						if ( "ReturnFlag".equals(nodeName) ) {
							retObject.returnFlag = parser.nextText();
						} else if ( "ReturnText".equals(nodeName) ) {
							retObject.returnText = parser.nextText();
						} else if ( "CallState".equals(nodeName) ) {
							retObject.callState = parser.nextText();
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
