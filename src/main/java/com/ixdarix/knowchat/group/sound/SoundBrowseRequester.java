/*
 * Builds the sound list network request: the parameter object's XML is sent to the port-call URL
 * built from "SoundBrowse", and replies go to the given listener.
 */
package com.ixdarix.knowchat.group.sound;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;

/**
 * @description 语音列表请求构建器
 */

public class SoundBrowseRequester {
	/**
	 * @descrpition 构建请求
	 * @param onPack  请求参数
   * @param responseListener 应答监听器
	 */
	public Request buildRequest(SoundBrowseOnPack onPack, NetworkResponseListener
			responseListener) {
		return RequestFactory.simpleRequestAlt(PortCallUrls.buildPortCallUrl("SoundBrowse"), onPack.getXml(), responseListener);
	}
}
