/*
 * Requests and reads the promotion balance for one member. A caller builds it with a member id,
 * then buildUrl and toXml give the InvitationBalanceQuery port address and a body holding only
 * MemberID. parseXml turns the reply into a fresh instance, converting InvitationBalanceRMB to a
 * float and I_InviteMaleAndFemaleReward to a double through NumberUtils.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>推广余额查询</p>
 */
public class InvitationBalanceQuery extends BaseResponse {

	/**
	 * 服务模块编号(非上行参数，仅客户端存储)
	 */
	public final String moduleCode = "16_180";
	/**
	 * 用户编号
	 */
	public String memberId = "";
	/**
	 * 推广余额（人民币）
	 */
	public float invitationBalanceRmb ;
	/**
	 * Read from the I_InviteMaleAndFemaleReward tag; it stays 0.0 when the reply lacks that tag.
	 */
	public double inviteMaleAndFemaleReward;

	/**
	 * Private, so outside code must supply a member id. parseXml uses it for the reply object,
	 * whose memberId stays an empty string because the reply's MemberID is not read.
	 */
	private InvitationBalanceQuery() {}

	@Override
	public String buildUrl() {
		String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=" + "InvitationBalanceQuery";
	}

	public InvitationBalanceQuery(String memberId) {
		this.memberId = memberId;
	}

	@Override
	public String toXml() {
		final String rootNode = "InvitationBalanceQueryOnPack";
		StringBuffer stringBuffer = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<" + rootNode + ">")
				.append("<MemberID>" + memberId + "</MemberID>")
				.append("</" + rootNode + ">");
		return stringBuffer.toString();
	}

	public static InvitationBalanceQuery parseXml(String body) {
		InvitationBalanceQuery response = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			InputStream inputStream = new ByteArrayInputStream(body.getBytes());
			parser.setInput(inputStream, "utf-8");
			int type = parser.getEventType();
			String name;
			// Each leaf's nextText lands on its end tag, which the following next() skips, so only
			// start tags need handling.
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
					case XmlPullParser.START_DOCUMENT:
						response = new InvitationBalanceQuery();
						break;
					case XmlPullParser.START_TAG:
						name = parser.getName();
						if ("ReturnFlag".equals(name)) {// 操作结果标识
							response.returnFlag = parser.nextText();
						} else if ("ReturnText".equals(name)) {// 操作结果描述
							response.returnText = parser.nextText();
						} else if ("InvitationBalanceRMB".equals(name)) {// 推广余额（人民币）
							// Both numeric fields start at zero, so a reply without these tags
							// reads as a balance of 0.
							response.invitationBalanceRmb = NumberUtils.toFloat(parser.nextText());
						} else if ("I_InviteMaleAndFemaleReward".equals(name)) {
							response.inviteMaleAndFemaleReward = NumberUtils.toDouble(parser.nextText());
						}
						break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			response = null;
		}
		return response;
	}
}
