/*
 * Request and reply model for the FirstChargeRewardsReceive port. A caller builds the URL with
 * getUrl and the body with buildXml from the member id, then turns the server's XML reply into a
 * new instance with parse. parse fills the inherited returnFlag and returnText and three string
 * fields from elements of the same names. It does not read memberId back, so that field stays null
 * on a parsed result.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class FirstChargeRewards extends BaseResponse{
	public String memberId;
	public String isFirstChargeSucc;
	public String isOpenRedPacket;
	public String rewards;

	/**
	 * Only parse uses this constructor; the three reply fields start as empty strings rather than
	 * null, so a reply that leaves out an element still gives a non-null field.
	 */
	private FirstChargeRewards(){
		this.isFirstChargeSucc = "";
		this.isOpenRedPacket = "";
		this.rewards = "";
	}

	public FirstChargeRewards(String memberId){
		this();
		this.memberId = memberId;
	}

	public String getUrl() {
		// The UUID's 36 characters minus its 4 hyphens leave a 32-character hex Unid, which is
		// uppercased; a new one is made on each call.
		String unid = UUID.randomUUID().toString();
		unid = unid.replaceAll("-", "").toUpperCase();
		StringBuffer _url = new StringBuffer();
		_url.append(ServerConfig.serverHost)
				.append(ServerConfig.servicePath)
				.append("PortCall?Unid=")
				.append(unid)
				.append("&Port=FirstChargeRewardsReceive");
		return _url.toString();
	}

	public String buildXml(){
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		sb.append("<FirstChargeRewardsReceiveOnPack>");
		sb.append("<MemberID>"+ memberId + "</MemberID>");
		sb.append("</FirstChargeRewardsReceiveOnPack>");
		return sb.toString();
	}

	public static FirstChargeRewards parse(String xml){
		FirstChargeRewards result = null;
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			InputStream xmlInputStream = new ByteArrayInputStream(xml.getBytes());
			xmlPullParser.setInput(xmlInputStream, "utf-8");
			int eventType = xmlPullParser.getEventType();
			String tagName = "";
			FirstChargeRewards parsed = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						parsed = new FirstChargeRewards();
						break;
					case XmlPullParser.START_TAG:
						// Tags are matched by name alone at any depth, and unknown tags are
						// skipped. nextText moves the parser onto the element's own end tag, so
						// the next() below steps past it.
						tagName = xmlPullParser.getName();
						if ("ReturnFlag".equals(tagName)) {
							parsed.returnFlag = xmlPullParser.nextText();
						}
						else if ("ReturnText".equals(tagName)) {
							parsed.returnText = xmlPullParser.nextText();
						}
						else if ("IsFirstChargeSucc".equals(tagName)) {
							parsed.isFirstChargeSucc = xmlPullParser.nextText();
						}
						else if ("IsOpenRedPacket".equals(tagName)) {
							parsed.isOpenRedPacket = xmlPullParser.nextText();
						}
						else if ("Rewards".equals(tagName)) {
							parsed.rewards = xmlPullParser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						break;
					default:
						break;
				}
				eventType = xmlPullParser.next();
			}
			// only a completely parsed document is returned
			result = parsed;
		}catch (Exception e){}
		// This is null when any exception was thrown, including for a null xml string.
		return result;
	}

}
