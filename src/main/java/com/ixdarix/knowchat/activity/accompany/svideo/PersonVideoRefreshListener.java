/*
 * On pull-to-refresh, resets the host's extraInfo to empty and loadState to 0, then calls
 * loadVideos, which then runs with those reset values.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class PersonVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final PersonVideoListActivity host;
	PersonVideoRefreshListener(PersonVideoListActivity context) {
		host = context;
	}

	@Override
	public void onRefresh() {
		host.extraInfo = "";
		host.loadState = 0;
		host.loadVideos();
	}
}
