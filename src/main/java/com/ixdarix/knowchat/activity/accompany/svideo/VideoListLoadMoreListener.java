/*
 * Load-more hook for the list fragment: each adapter request for more items calls the host's
 * loadData.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.chad.library.adapter.base.BaseQuickAdapter;

class VideoListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

	final SVideoListFragment host;
	VideoListLoadMoreListener(SVideoListFragment context) {
		host = context;
	}

	@Override
	public void onLoadMoreRequested() {
		host.loadData();
	}
}
