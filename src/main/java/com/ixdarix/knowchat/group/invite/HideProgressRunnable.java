/*
 * Hides the withdraw fragment's progress layout, reaching the fragment through the
 * WeChatAuthListener that owns this runnable.
 */
package com.ixdarix.knowchat.group.invite;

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
        owner.fragment.progressLayout.setVisibility(View.GONE);
    }
}
