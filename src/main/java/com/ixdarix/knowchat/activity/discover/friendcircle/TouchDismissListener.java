/*
 * Blocks touches on its view while the activity's refresh layout is refreshing: returning true
 * consumes the event, and false lets the view handle it as usual.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.MotionEvent;
import android.view.View;

/**
 * 由刷新控件决定是否消费触摸事件
 */
 class TouchDismissListener implements View.OnTouchListener {

    final DynamicListActivity activity;
    TouchDismissListener(DynamicListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.refreshLayout.isRefreshing();
    }
}
