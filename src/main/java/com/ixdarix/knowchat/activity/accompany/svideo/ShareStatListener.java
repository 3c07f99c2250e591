package com.ixdarix.knowchat.activity.accompany.svideo;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.Analytics;

import java.util.HashMap;

/**
 * Only the start of a share is tracked. Result, error and cancel are ignored, so the event counts
 * attempts rather than completed shares.
 */
class ShareStatListener implements UMShareListener {

	final SVideoPlayFragment host;
	ShareStatListener(SVideoPlayFragment context) {
		host = context;
	}

	/**
	 * 分享开始的回调
	 *
	 * @param platform 平台类型
	 */
	@Override
	public void onStart(SHARE_MEDIA platform) {
		//统计分享事件
		HashMap<String, Object> property = new HashMap<>();
		property.put("Share_Access", "分享小视频");
		Analytics.trackWithProperties("Share", property);
	}

	/**
	 * 分享成功的回调
	 *
	 * @param platform 平台类型
	 */
	@Override
	public void onResult(SHARE_MEDIA platform) {

	}

	/**
	 * 分享失败的回调
	 *
	 * @param platform 平台类型
	 * @param t        错误原因
	 */
	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {

	}

	/**
	 * 分享取消的回调
	 *
	 * @param platform 平台类型
	 */
	@Override
	public void onCancel(SHARE_MEDIA platform) {

	}
}
