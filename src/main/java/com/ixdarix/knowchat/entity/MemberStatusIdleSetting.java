/*
 * Tells the server to set a member's idle status for a given entrance type. toXml builds the
 * MemberStatusIdleSetting body from memberId and entranceType, and send posts it to a fresh URL
 * through a SignedStringRequest. Replies go to StatusSuccessListener and StatusErrorListener,
 * which do nothing with them.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Request.Method;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.UUID;

/** 会员状态空闲设置
 *
 */
public class MemberStatusIdleSetting {
	
	public final String moduleCode = "11_124";
	
	/** 会员编号*/
	public String memberId = "";
	/** 进入模式*/
	public String entranceType = "";
	
	public MemberStatusIdleSetting( String memberId, String entranceType ){
		this.memberId = memberId;
		this.entranceType = entranceType;
	}
	
	public String buildUrl(){
		// The Unid is a random UUID with its dashes removed and upper-cased, so repeated sends do
		// not share an id.
		String reqUnid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=MemberStatusIdleSetting";
	}
	
	public String toXml(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		stringBuffer.append("<MemberStatusIdleSettingOnPack>");
		stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
		stringBuffer.append("<EntranceType>" + entranceType + "</EntranceType>");
		stringBuffer.append("</MemberStatusIdleSettingOnPack>");
		return stringBuffer.toString();
	}
	
	public void send(){
		// When StringUtils.isBlank reports memberId as blank, no request is queued, and nothing
		// signals to the caller that the send was skipped.
		if(StringUtils.isBlank(memberId)){
			return;
		}else{
			SignedStringRequest stringRequest = new SignedStringRequest( 
					Method.POST,buildUrl(),
					new StatusSuccessListener(this), 
					new StatusErrorListener(this), 
					null );
			stringRequest.setBody(toXml());
			RequestManager.getInstance().addRequest(stringRequest);
		}
	}

	
}
