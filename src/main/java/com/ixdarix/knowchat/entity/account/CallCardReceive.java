/*
 * Holds the payload for the CallCardReceive port: a call id together with its dialer and picker.
 * It only builds the PortCall address, with a fresh Unid each time, and the XML body. It defines
 * no sending or reply parsing of its own.
 */
package com.ixdarix.knowchat.entity.account;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.util.UUID;

public class CallCardReceive extends BaseResponse {

	public String callId;

	public String dialer;

	public String picker;

	public CallCardReceive(String callId, String dialer, String picker) {
		this.callId = callId;
		this.dialer = dialer;
		this.picker = picker;
	}

	public String buildUrl() {
		String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

		return ServerConfig.serverPrefix + ServerConfig.baseUrl + "PortCall?" + "Unid=" + UNID
				+ "&Port=CallCardReceive";
	}

	/**
	 * Each field is placed between its tags exactly as stored, so a null field becomes the text
	 * null in the body.
	 */
	public String buildXml() {
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		xmlBuffer.append("<CallCardReceiveOnPack>");
		xmlBuffer.append("<CallID>" + callId + "</CallID>");
		xmlBuffer.append("<Dialer>" + dialer + "</Dialer>");
		xmlBuffer.append("<Picker>" + picker + "</Picker>");
		xmlBuffer.append("</CallCardReceiveOnPack>");
		return xmlBuffer.toString();
	}
}
