package com.ixdarix.knowchat.activity;

import android.view.View;

/**
 * 隐藏进度条
 */
class HideProgressRunnable implements Runnable {
    final BaseBrowserH5Activity activity;

    HideProgressRunnable(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressRing.setVisibility(View.GONE);
    }
}
