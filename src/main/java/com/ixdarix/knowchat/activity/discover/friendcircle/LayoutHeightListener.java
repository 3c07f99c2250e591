/*
 * One-shot layout listener that records the list's measured height into activity.visibleHeight.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.ViewTreeObserver;

// 获取RecyclerView的高度
class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DynamicListActivity activity;

    LayoutHeightListener(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means later layout passes neither call it again nor overwrite the
        // stored height.
        activity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.visibleHeight = activity.recyclerView.getHeight();
    }
}
