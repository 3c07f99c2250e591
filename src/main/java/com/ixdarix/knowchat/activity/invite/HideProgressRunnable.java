/*
 * Hides the withdraw activity's progress layout, reached through its WeChatAuthListener owner,
 * which posts this to the UI thread on errors.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

/**
 * 隐藏进度条
 */
class HideProgressRunnable implements Runnable {
    final WeChatAuthListener owner;

    HideProgressRunnable(WeChatAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.progressLayout.setVisibility(View.GONE);
    }
}
