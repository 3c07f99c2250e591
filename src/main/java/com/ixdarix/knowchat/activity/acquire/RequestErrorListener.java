/*
 * Handles a failed call request. It reports "error" with null data to the manager's callback when
 * one is set, then shows the timeout toast for every kind of error.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 请求失败回调
 */
class RequestErrorListener implements Response.ErrorListener {

	final ConsumeCallManager holder;

	RequestErrorListener(ConsumeCallManager holder) {
		this.holder = holder;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (holder.callback != null) {
			holder.callback.onResult("error", null);
		}
		ToastUtils.showToast(holder.context, R.string.kc_response_http_timeout);
	}
}
