/*
 * Volley error listener that keeps a reference to the consume-side activity, stored once by the
 * constructor.
 */
package com.zalravan.audio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CallHangErrorListener implements Response.ErrorListener
{
	/**
	 * 父对象
	 */
	final NimConsumeAudioActivity activity;
	
	/**
	 * 构造注入{@link CallHangErrorListener}
	 */
	CallHangErrorListener(NimConsumeAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		
	}
}
