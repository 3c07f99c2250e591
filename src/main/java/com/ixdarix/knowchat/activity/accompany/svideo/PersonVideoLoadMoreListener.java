/*
 * Load-more hook for the person video list: each adapter request for more items calls the host
 * activity's loadVideos.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PersonVideoLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

	final PersonVideoListActivity host;
	PersonVideoLoadMoreListener(PersonVideoListActivity context) {
		host = context;
	}

	@Override
	public void onLoadMoreRequested() {
		host.loadVideos();
	}
}
