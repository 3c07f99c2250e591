/*
 * Handles the result of a credential request made for a player error: success prepares the host
 * fragment's video again, and failure shows a toast with the stored error's code, but only while
 * the fragment is visible to the user.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.player.bean.ErrorInfo;
import com.ixdarix.knowchat.entity.StsCredentials;
import com.ixdarix.knowchat.utils.ToastUtils;

class PlayErrorCallback implements StsCredentials.StsCallback {

	final PlayerErrorListener outer;
	final ErrorInfo error;
	PlayErrorCallback(PlayerErrorListener context, ErrorInfo error) {
		outer = context;
		this.error = error;
	}

	@Override
	public void onSuccess() {
		outer.fragment.prepareVideo();
	}

	@Override
	public void onFailure() {
		if (outer.fragment.userVisible) {
			ToastUtils.showToastText(outer.fragment.context,"视频播放失败_" + error.getCode().getValue());
		}
	}
}
