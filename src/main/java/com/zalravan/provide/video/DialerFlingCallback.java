package com.zalravan.provide.video;

import com.ixdarix.knowchat.view.FlingView;

/**
 * 拖动卡片事件
 * 同时更新UI和下一张卡片
 */
class DialerFlingCallback implements FlingView.OnFlingClickListener {
    final NimVideoPickerActivity activity;

    DialerFlingCallback(NimVideoPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * 拖动卡片事件
     * 同时更新UI和下一张卡片
     */
    @Override
    public void onFlingClick() {
        // Closes the notice input, then the xyq panel. With no fragment, the tap does nothing.
        if (activity.callFragment != null) {
            activity.callFragment.pauseNotice();
            activity.callFragment.hideXyqPanel();
        }
    }
}
