/*
 * On every global layout pass, records the screen Y of the activity's comment root in
 * touchThresholdY, so the stored threshold stays current after each relayout.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.ViewTreeObserver;

/**
 * 动态详情
 */
class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DynamicDetailActivity owner;

    DetailLayoutListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // 记录评论区域在屏幕上的纵坐标
        int[] location = new int[2];
        owner.commentRoot.getLocationOnScreen(location);
        owner.touchThresholdY = location[1];
    }
}
