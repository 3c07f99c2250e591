/*
 * Forwards the adapter's load-more callback to the fragment as a non-refresh load, which keeps the
 * current items and browse object.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

	final InvitedFragment fragment;
	LoadMoreListener(InvitedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMoreRequested() {
		fragment.loadInvitedList(false);
	}
}
