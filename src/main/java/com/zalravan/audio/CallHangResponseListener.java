/*
 * Volley success listener that holds the consume-side activity. onResponse hands each string
 * response body to handleResponse.
 */
package com.zalravan.audio;

import com.android.volley.Response;

class CallHangResponseListener implements Response.Listener<String>
{
	/**
	 * 父对象
	 */
	final NimConsumeAudioActivity activity;
	
	/**
	 * 构造注入{@link CallHangResponseListener}
	 */
	CallHangResponseListener(NimConsumeAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	/**
	 * 处理响应请求
	 */
	public void handleResponse(String response)
	{
	}
}
