/*
 * Blocks touches on the invited list while a swipe refresh is running.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

	final InvitedFragment fragment;
	ListTouchListener(InvitedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning true consumes the event, so the list cannot scroll or take clicks until
		// isRefreshing() turns false.
		return fragment.refreshLayout.isRefreshing();
	}
}
