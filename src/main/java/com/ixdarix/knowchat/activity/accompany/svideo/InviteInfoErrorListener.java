/*
 * Volley error handler for the invite info request; any error only shows a retry toast through the
 * host fragment's context.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class InviteInfoErrorListener implements Response.ErrorListener {

	final SVideoPlayFragment host;
	InviteInfoErrorListener(SVideoPlayFragment context) {
		host = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToastText(host.context,"获取邀请信息失败,请重试");
	}
}
