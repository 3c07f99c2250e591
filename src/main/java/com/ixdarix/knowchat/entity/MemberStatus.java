/*
 * Sends a member's status change to the server. buildUrl gives a fresh MemberStatusModify address,
 * toXml wraps memberId and statusFlag, and send posts that body through an EncryptedStringRequest
 * on the shared RequestManager queue. The reply goes to ModifyStatusSuccessListener or
 * ModifyStatusErrorListener; both have empty bodies, so the result is not used.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request.Method;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;

import java.util.UUID;

/** 会员状态修改
 *
 */
public class MemberStatus {
	public final String moduleCode = "11_108";
	/** 空闲状态*/
	public final static String IDLE = "Idle";
	/** 忙碌状态*/
	public final static String BUSY = "Busy";
	/** 离线状态*/
	public final static String OFFLINE = "Offline";
	/** 在线状态*/
	public final static String ONLINE = "Online";
	/** 会员编号*/
	public String memberId= "";
	/** 状态标识*/
	public String statusFlag= "";

	public MemberStatus( String memberId, String statusFlag ){
		this.memberId = memberId;
		this.statusFlag = statusFlag;
	}
	
	public String buildUrl(){
		String reqUnid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=MemberStatusModify";
	}
	
	public String toXml(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		stringBuffer.append("<MemberStatusModifyOnPack>");
		stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
		stringBuffer.append("<StatusFlag>" + statusFlag + "</StatusFlag>");
		stringBuffer.append("</MemberStatusModifyOnPack>");
		return stringBuffer.toString();
	}

	/**
	 * The request is queued, not run here, so send returns before the server answers; buildUrl
	 * runs once per send, so each send carries its own Unid.
	 */
	public void send( Context context ){
		EncryptedStringRequest stringRequest = new EncryptedStringRequest( 
				Method.POST,buildUrl(),
				new ModifyStatusSuccessListener(this), 
				new ModifyStatusErrorListener(this), 
				null );
		stringRequest.setBody(toXml());
		RequestManager.getInstance().addRequest(stringRequest);
	}
	
}
