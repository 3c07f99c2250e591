/*
 * Builds the request that sends a conversion amount for a member. The constructor stores the
 * member id and the amount, buildUrl targets the InvitationConvertIncrease port with a fresh
 * 32-digit hex Unid, and toXml sends both values. The class has no parser of its own.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class InvitationConvertIncrease extends BaseResponse {
	/**
	 * 服务模块编号(非上行参数，仅客户端存储)
	 */
	public final String moduleCode = "16_181";
	/**
	 * 用户编号
	 */
	public String memberId = "";
	/**
	 * 兑换金额
	 */
	public String convertAmount = "";

	public InvitationConvertIncrease(String memberId, String convertAmount) {
		this.memberId = memberId;
		this.convertAmount = convertAmount;
	}

	@Override
	public String buildUrl() {
		String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=" + "InvitationConvertIncrease";
	}

	@Override
	public String toXml() {
		final String rootNode = "InvitationConvertIncreaseOnPack";
		// convertAmount is a String and goes into InvitationConvertAmount exactly as given, so
		// "12.50" is sent as 12.50.
		StringBuffer stringBuffer = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<" + rootNode + ">")
				.append("<MemberID>" + memberId + "</MemberID>")
				.append("<InvitationConvertAmount>" + convertAmount + "</InvitationConvertAmount>")
				.append("</" + rootNode + ">");
		return stringBuffer.toString();
	}
}
