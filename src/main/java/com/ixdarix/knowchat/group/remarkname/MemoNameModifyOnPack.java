/*
 * Request pack for changing a memo name: the setters fill memberIDA, memberIDB and memoName,
 * getXml serializes those fields to JSON with the shared Gson, and getMemoNameModifyUrl gives a
 * URL with a fresh Unid.
 */
package com.ixdarix.knowchat.group.remarkname;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

public class MemoNameModifyOnPack extends BasicOnPack {

	//用户唯一Id
	private String memberIDA = "";
	/**
	 * Both ids and the name default to empty strings, so unset fields are sent as "" rather than
	 * left out of the JSON.
	 */
	private String memberIDB = "";
	private String memoName = "";


	public MemoNameModifyOnPack() {
	}

	public String getMemberIDA() {
		return memberIDA;
	}

	public void setMemberIDA(String memberIDA) {
		this.memberIDA = memberIDA;
	}

	public String getMemberIDB() {
		return memberIDB;
	}

	public void setMemberIDB(String memberIDB) {
		this.memberIDB = memberIDB;
	}

	public String getMemoName() {
		return memoName;
	}

	public void setMemoName(String memoName) {
		this.memoName = memoName;
	}

	@Override
	public String getXml() {
		return ManagerHolder.getInstance().getGson().toJson(this);
	}

	public String getMemoNameModifyUrl() {
		// 生成随机UUID的方法
		String UUID = java.util.UUID.randomUUID().toString();
		// Same id scheme as the browse pack: a random UUID without hyphens, upper-cased, so each
		// call gets its own Unid.
		String uuid = UUID.replaceAll("-", "").toUpperCase();
		return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid="
				+ uuid + "&Port=" + "MemoNameModify";
	}

	@Override
	public String getRequestCode() {
		return "16_214";// 接口编号
	}
}
