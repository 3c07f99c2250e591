/*
 * Request for the relation between two members. toXml sends the other member's id and the current
 * member's id inside RelationQueryOnPack, and buildUrl addresses the RelationQuery port with a
 * fresh Unid. Replies are read by RelationQueryResult.parse.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class RelationQuery{
	/**
	 * 构造 {@code RelationQuery}
	 * 
	 * @param memberId
	 *            用户ID
	 * @param myMemberId
	 *            当前用户ID
	 */
	public RelationQuery(String memberId, String myMemberId) {
		
		// Fields default to "", but the arguments replace those defaults, so a null argument is
		// written as the text null.
		this.memberId = memberId;
		this.myMemberId = myMemberId;
	}

	/** 对端用户ID **/
	public String memberId = "";
	/** 当前用户ID **/
	public String myMemberId = "";

	/** 产品ID **/
	public final String PRODUCT_CODE = "16_154";

	/** Url */
	public String buildUrl() {
		// A random UUID with hyphens stripped and upper-cased gives a 32-character Unid that is
		// new for every call.
		String unid = UUID.randomUUID().toString().replaceAll("-", "")
				.toUpperCase();
		return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?"
				+ "Unid=" + unid + "&Port=" + "RelationQuery";
	}

	public String toXml() {
		StringBuffer b = new StringBuffer();
		b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		b.append("<RelationQueryOnPack>");
		b.append("<MemberID>" + memberId + "</MemberID>");
		b.append("<MyMemberID>" + myMemberId + "</MyMemberID>");
		b.append("</RelationQueryOnPack>");
		return b.toString();
	}
}
