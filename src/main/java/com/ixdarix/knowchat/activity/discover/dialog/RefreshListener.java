/*
 * Turns a swipe-to-refresh gesture into a reset load, which discards the browse object and clears
 * the list before requesting again.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final InvitedFragment fragment;
	RefreshListener(InvitedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadInvitedList(true);
	}
}
