/*
 * Records that memberId visited beMemberId. buildUrl gives a MemberVisitorIncrease address with a
 * fresh upper-case Unid, and toXml puts both ids into the request body. The values are
 * concatenated as they are, so a null id is written as the text null.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**访客增加
 *
 */
public class VisitorIncrease extends BaseResponse {
	
	public final String moduleCode = "16_134";
	
	/** 访客编号*/
	public String memberId;
	/** 被访会员编号*/
	public String beMemberId;
	
	private VisitorIncrease(){}
	public VisitorIncrease( String memberId,String beMemberId){
		this.memberId = memberId;
		this.beMemberId = beMemberId;
	}
	
	public String buildUrl(){
		String reqUnid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=MemberVisitorIncrease";
	}
	
	public String toXml(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		stringBuffer.append("<MemberVisitorIncreaseOnPack>");
		stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
		stringBuffer.append("<BeMemberID>" + beMemberId + "</BeMemberID>");
		stringBuffer.append("</MemberVisitorIncreaseOnPack>");
		return stringBuffer.toString();
	}
	
}
