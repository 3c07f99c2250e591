/*
 * Consumes touches on the view it is attached to while the host's swipe refresh layout is
 * refreshing, by returning true during that time.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.MotionEvent;
import android.view.View;

class TouchInterceptListener implements View.OnTouchListener {

	final SVideoListFragment host;
	TouchInterceptListener(SVideoListFragment context) {
		host = context;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		//返回true时拦截触摸事件
		return host.mSwipeRefreshLayout.isRefreshing();
	}
}
