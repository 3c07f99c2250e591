/*
 * Handles the delete-video response by logging the raw body, parsing it with VideoDecreaseRequest,
 * and treating only a returnFlag of "#SUCCESS#" as success.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.VideoDecreaseRequest;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.ToastUtils;

class DeleteVideoResponseListener implements Response.Listener<String> {

	final SVideoPlayFragment host;
	DeleteVideoResponseListener(SVideoPlayFragment context) {
		host = context;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		Logger.info(response);
		final BaseResponse baseResponse = VideoDecreaseRequest.parseResponse(response);
		// On success the host's parentCallback, when set, gets the deleted video through
		// onVideoSelected before the success toast; a null parse result or any other flag shows
		// the failure toast.
		if (null != baseResponse && "#SUCCESS#".equals(baseResponse.returnFlag)) {
			if (null != host.parentCallback) {
				host.parentCallback.onVideoSelected(host.memberVideo);
			}
			ToastUtils.showToastText(host.context,"删除成功！");
		} else {
			ToastUtils.showToastText(host.context,"网络开小差了，删除失败！");
		}
	}
}
