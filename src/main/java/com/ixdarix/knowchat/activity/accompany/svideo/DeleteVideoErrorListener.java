/*
 * Volley error handler for the delete-video request: any error only shows a fixed failure toast
 * through the host fragment's context, and no other state changes.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class DeleteVideoErrorListener implements Response.ErrorListener {

	final SVideoPlayFragment host;
	DeleteVideoErrorListener(SVideoPlayFragment context) {
		host = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToastText(host.context,"网络开小差了，删除失败！");
	}
}
