/*
 * Moves the parent's notice view to offset 0, then shows the emoji panel. The parent must be a
 * VideoCallingFragment.
 */
package com.zalravan.common;

import android.view.View;

class ShowPanelRunnable implements Runnable {
    ShowPanelRunnable(VideoCallNoticeFragment fragment) {
        this.fragment = fragment;
    }
    final VideoCallNoticeFragment fragment;

    @Override
    public void run() {
        ((VideoCallingFragment) fragment.getParentFragment()).moveNoticeView(0);
        fragment.emojiLayout.setVisibility(View.VISIBLE);
    }
}
