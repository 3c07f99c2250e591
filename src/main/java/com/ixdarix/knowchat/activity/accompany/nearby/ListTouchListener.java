/*
 * Consumes every touch on the dynamic list while the refresh layout is refreshing, so the list
 * cannot be scrolled or tapped mid-refresh; otherwise touches pass through.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

    final NearbyDynamicFragment owner;

    ListTouchListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 由刷新控件决定是否拦截触摸事件
        return owner.refreshLayout.isRefreshing();
    }
}
