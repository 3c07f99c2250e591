/*
 * Keeps the crop screen's player in step with the scrolled list by calling the host's
 * syncPlayerToScroll on scroll, but only after a scroll state change has been seen.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import androidx.recyclerview.widget.RecyclerView;

class CropScrollListener extends RecyclerView.OnScrollListener {

	final SVideoCropActivity host;
	/**
	 * -1 means no state has been reported yet, and onScrolled calls that come before the first
	 * state change are ignored.
	 */
	private int lastScrollState = -1;

	CropScrollListener(SVideoCropActivity context) {
		host = context;
	}

	/**
	 * 记录最近一次的滚动状态
	 */
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		lastScrollState = newState;
	}

	/**
	 * 用户滚动过后，滚动时同步播放器
	 */
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (lastScrollState != -1) {
			host.syncPlayerToScroll();
		}
	}
}
