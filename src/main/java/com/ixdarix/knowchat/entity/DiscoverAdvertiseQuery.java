/*
 * Queries the advertisements for one page of the discover screen and parses the list returned.
 * buildXml sends the member id and the page name to the address from buildUrl. The static parse
 * builds a new instance whose advertisements list holds one Advertisement for each Advertisement
 * element.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/*
 * 发现界面广告信息查询
 */
public class DiscoverAdvertiseQuery extends BaseResponse{
	
	public final String version = "15_121";

	/*
	 * 用户Id
	 */
	public String memberId = "";
	
	/*
	 * 广告位置
	 */
	public String advPage = "";
	
	/*
	 * 广告列表
	 */
	public ArrayList<Advertisement> advertisements;
	
	public DiscoverAdvertiseQuery() {
		super();
	}

	public DiscoverAdvertiseQuery(String memberId, String advPage) {
		super();
		this.memberId = memberId;
		this.advPage = advPage;
	}

	public String buildUrl() {
		String Unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.baseUrl + ServerConfig.portCallPath + "PortCall?Unid=" +Unid+ "&Port=DiscoverAdvertiseQuery";
	}

	public String buildXml() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		sb.append("<DiscoverAdvertiseQueryOnPack>");
		sb.append("<MemberID>" + memberId + "</MemberID>");
		sb.append("<AdvPage>" + advPage + "</AdvPage>");
		sb.append("</DiscoverAdvertiseQueryOnPack>");
		return sb.toString();
	}

	/**
	 * Tags are matched by name alone, not by depth. ReturnFlag, ReturnText and the two list tags
	 * are checked first, and any other tag counts as an advertisement field only while an
	 * Advertisement element is open.
	 */
	public static DiscoverAdvertiseQuery parse(String xmlStr) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
			int event = parser.getEventType();
			DiscoverAdvertiseQuery bean = null;
			ArrayList<Advertisement> advertisements = null;
			Advertisement advertisement = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				String name = null;
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					bean = new DiscoverAdvertiseQuery();
					break;
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if ("ReturnFlag".equals(name)) {
						bean.returnFlag = parser.nextText();
					} else if ("ReturnText".equals(name)) {
						bean.returnText = parser.nextText();
					} else if ("Advertisements".equals(name)) {
						advertisements = new ArrayList<Advertisement>();
					} else if ("Advertisement".equals(name)) {
						advertisement = new Advertisement();
					} else if (advertisement!=null){ 
						if ("UNID".equals(name)) {
							advertisement.adId = parser.nextText();
						}else if ("AdvName".equals(name)) {
							advertisement.title = parser.nextText();
						}else if ("AdvImgURL".equals(name)) {
							advertisement.jumpUrl = parser.nextText();
						}else if ("AdvURL".equals(name)) {
							advertisement.imageUrl = parser.nextText();
						}else if ("AdvStart".equals(name)) {
							advertisement.startTime = parser.nextText();
						}else if ("AdvStop".equals(name)) {
							advertisement.endTime = parser.nextText();
						}else if ("AdvMark".equals(name)) {
							advertisement.position = parser.nextText();
						}else if ("AdvPage".equals(name)) {
							advertisement.target = parser.nextText();
						}else if ("AdvJumpType".equals(name)) {
							advertisement.remark = parser.nextText();
						}
					}
					break;
				// An Advertisement end tag outside an Advertisements list would add to a null list
				// and throw, and parse would then return null. If no Advertisements element
				// closes, bean.advertisements stays null.
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if ("Advertisement".equals(name)) {
						advertisements.add(advertisement);
						advertisement = null;
					}else if ("Advertisements".equals(name)) {
						bean.advertisements = advertisements;
					}
					break;
				}
				event = parser.next();
			}
			return bean;
		} catch (Exception e) {
		}
		return null;
	}

}
