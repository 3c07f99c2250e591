/*
 * Builds two call-hang requests for one call, identified by callId, dialer and picker. getUrl with
 * toXml targets the ConsumeChatCallInitiativeHang port, and getAcquireUrl with toAcquireXml
 * targets the AcquireChatCallInitiativeHang port. Both bodies carry the same three fields and
 * differ only in the root element name.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/** 通话主动挂断请求 */
public class ChatCallHangRequest extends BaseResponse {
	
	public String callId = "";
	public String dialer = "";
	public String picker = "";
	
	public ChatCallHangRequest(String callId, String dialer, String picker) {
		this.callId = callId;
		this.dialer = dialer;
		this.picker = picker;
	}

	/** 约定：每次网络请求时,向指定的网络地址发出连接请求路径 */
	public String getUrl() {
		
		// Each call makes a fresh id. A 36-character random UUID loses its four dashes and gives
		// 32 uppercase hex characters, so repeated calls on the same object return different URLs.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		
		return ServerConfig.baseUrl + ServerConfig.basePath +
    			"PortCall?Unid=" + uuid +
    			"&Port=ConsumeChatCallInitiativeHang";
    }

	/** 
	 * 获取XML字符串<br>
	 * 约定：每次网络请求时,通过网络地址POST的Body段,所提交XML格式字串
	 */
    public String toXml() {
    	
    	StringBuffer buffer = new StringBuffer();
    	// The three values are concatenated with no escaping, and a null field is written as the
    	// text null.
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
    	.append("<ConsumeChatCallInitiativeHangOnPack>")
    	.append("<CallID>" + callId + "</CallID>")
    	.append("<Dialer>" + dialer + "</Dialer>")
    	.append("<Picker>" + picker + "</Picker>")
    	.append("</ConsumeChatCallInitiativeHangOnPack>");
    	
    	return buffer.toString();
    }
    
    
    /** 约定：每次网络请求时,向指定的网络地址发出连接请求路径 */
	public String getAcquireUrl() {
		
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		
		return ServerConfig.baseUrl + ServerConfig.basePath +
    			"PortCall?Unid=" + uuid +
    			"&Port=AcquireChatCallInitiativeHang";
    }

	/** 
	 * 获取XML字符串<br>
	 * 约定：每次网络请求时,通过网络地址POST的Body段,所提交XML格式字串
	 */
    public String toAcquireXml() {
    	
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
    	.append("<AcquireChatCallInitiativeHangOnPack>")
    	.append("<CallID>" + callId + "</CallID>")
    	.append("<Dialer>" + dialer + "</Dialer>")
    	.append("<Picker>" + picker + "</Picker>")
    	.append("</AcquireChatCallInitiativeHangOnPack>");
    	
    	return buffer.toString();
    }
    
}
