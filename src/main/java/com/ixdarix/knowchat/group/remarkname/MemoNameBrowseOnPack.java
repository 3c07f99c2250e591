/*
 * Request pack for browsing memo names: Gson turns this object's fields into the JSON body
 * returned by getXml, getMemoNameBrowseUrl builds the endpoint, and getRequestCode identifies the
 * call.
 */
package com.ixdarix.knowchat.group.remarkname;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

public class MemoNameBrowseOnPack extends BasicOnPack {

	//用户唯一Id
	private String memberID = "";
	/**
	 * Sent with the query; set it through the constructor or setter before getXml is called.
	 */
	private long newestTimeStamp;


	public MemoNameBrowseOnPack(String memberID, long newestTimeStamp) {
		this.memberID = memberID;
		this.newestTimeStamp = newestTimeStamp;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public void setNewestTimeStamp(long newestTimeStamp) {
		this.newestTimeStamp = newestTimeStamp;
	}

	@Override
	public String getXml() {
		return ManagerHolder.getInstance().getGson().toJson(this);
	}

	public String getMemoNameBrowseUrl() {
		// 生成随机UUID的方法
		String UUID = java.util.UUID.randomUUID().toString();
		// The 36-character UUID loses its four hyphens and is upper-cased, giving 32 hex
		// characters, new on each call.
		String uuid = UUID.replaceAll("-", "").toUpperCase();
		return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid="
				+ uuid + "&Port=" + "MemoNameBrowse";
	}

	@Override
	public String getRequestCode() {
		return "16_215";// 接口编号
	}
}
