/*
 * Turns the raw scroll events of a NestedScrollView into edge-triggered enter and exit events. A
 * subclass decides, for each event, whether the threshold is crossed. This base class keeps the
 * last answer, so each callback fires only when that answer changes.
 */
package com.ixdarix.knowchat.common.callback2;

import androidx.core.widget.NestedScrollView;

/**
 * 滚动监听器
 */
public abstract class ScrollThresholdListener implements NestedScrollView.OnScrollChangeListener {
    //是否已达阈值
    private boolean thresholdReached = false;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: crossed at scrollY 100, 150 and 200 gives one onThresholdEntered call, and a
        // later uncrossed event gives one onThresholdExited call. Because the flag starts false,
        // uncrossed events before any crossing fire nothing.
        if (isThresholdCrossed(v, scrollX, scrollY, oldScrollX, oldScrollY)) {
            if (!thresholdReached) {
                onThresholdEntered();
                thresholdReached = true;
            }
        } else {
            if (thresholdReached) {
                onThresholdExited();
                thresholdReached = false;
            }
        }
    }

    //阈值穿越方法
    public abstract boolean isThresholdCrossed(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    //阈值跨过执行方法
    public abstract void onThresholdEntered();

    //阈值离开执行方法
    public abstract void onThresholdExited();


}
