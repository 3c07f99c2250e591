/*
 * Consumes all touches on the people list while its refresh layout is refreshing, blocking scrolls
 * and taps until the refresh finishes.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.MotionEvent;
import android.view.View;

class RefreshTouchListener implements View.OnTouchListener {

    final NearbyPeopleFragment owner;

    RefreshTouchListener(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 由刷新控件决定是否拦截触摸事件
        return owner.refreshLayout.isRefreshing();
    }
}
