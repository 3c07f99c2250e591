/*
 * Holds the paging parameters for the DynamicListBrowse port and renders them as request XML
 * posted to getUrl(). Unlike its neighbouring request classes, it defines no parseResponse.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.AppConstants;

import java.util.UUID;

/**
 * 功能：获取动态列表
 */

public class DynamicListBrowseRequest extends BaseResponse {
	/**
	 * 服务代码
	 */
	public final String serviceCode = "15_105";
	/**
	 * 会员编号
	 */
	public String memberId = "";
	/**
	 * 光标位置
	 */
	public int cursorLocation;
	/**
	 * 我的会员编号
	 */
	public String myMemberId = "";
	/**
	 * 初始加载时间
	 */
	public String initTime = "";

	/**
	 * 构造方法：获取动态列表
	 */
	public DynamicListBrowseRequest(String memberId, String myMemberId, int cursorLocation, String initTime) {
		this.memberId = memberId;
		this.myMemberId = myMemberId;
		this.cursorLocation = cursorLocation;
		this.initTime = initTime;
	}

	/**
	 * 获取请求数据的接口URL
	 */
	public String getUrl() {
		// Each call makes a new Unid, a random UUID without hyphens in uppercase.
		String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
		return AppConstants.serverAddress + AppConstants.serverPath + "PortCall?Unid=" + unid + "&Port=DynamicListBrowse";
	}

	/**
	 * 请求服务器数据时需要封装的XML格式数据
	 */
	public String toXml() {
		StringBuffer requestSb = new StringBuffer();
		requestSb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").append("<DynamicListBrowseOnPack>");
		requestSb.append("<MemberID>" + memberId + "</MemberID>");
		requestSb.append("<MyMemberID>" + myMemberId + "</MyMemberID>");
		// cursorLocation is written as a decimal int. initTime is written as given, with an empty
		// string by default.
		requestSb.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
		requestSb.append("<InitTime>" + initTime + "</InitTime>");
		requestSb.append("</DynamicListBrowseOnPack>");
		return requestSb.toString();
	}
}
