/*
 * Volley success listener for the acquire-side activity that passes each string response body on
 * to handleAcquireResponse.
 */
package com.zalravan.audio;

import com.android.volley.Response;

class AcquireResponseListener implements Response.Listener<String>
{
	/**
	 * 父对象
	 */
	final NimAcquireAudioActivity activity;
	
	/**
	 * 构造函数注入
	 */
	AcquireResponseListener(NimAcquireAudioActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response)
	{
		handleAcquireResponse(response);
	}
	
	/**
	 * 处理请求响应
	 */
	public void handleAcquireResponse(String response)
	{
	}
}
