/*
 * Share callback that refuses to share: whichever platform is picked, it only shows a toast saying
 * the video is under review and cannot be shared.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.activity.discover.dialog.ShareDialog;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareBlockedListener implements ShareDialog.PlatformShareCallback {

	final SVideoPlayFragment host;
	ShareBlockedListener(SVideoPlayFragment context) {
		host = context;
	}

	@Override
	public void onPlatformSelected(SHARE_MEDIA platform) {
		ToastUtils.showToastText(host.context,"视频审核中，不能分享");
	}
}
