/*
 * Resets the notice panel: clears the input, hides the send button, notice panel and emoji panel,
 * and deselects the emoji button. It then moves the parent's notice view back by 80 dp; the parent
 * must be a VideoCallingFragment or the cast fails.
 */
package com.zalravan.common;

import android.view.View;

import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * 重置状态的任务类
 */
class ResetPanelRunnable implements Runnable {
    ResetPanelRunnable(VideoCallNoticeFragment fragment) {
        this.fragment = fragment;
    }

    final VideoCallNoticeFragment fragment;

    @Override
    public void run() {
        this.fragment.noticeInput.setText("");
        this.fragment.sendButton.setVisibility(View.GONE);
        this.fragment.noticePanel.setVisibility(View.GONE);
        this.fragment.emojiButton.setSelected(false);
        this.fragment.emojiLayout.setVisibility(View.GONE);
        // Example: if dipToPx gives 240 px for 80 dp, moveNoticeView receives -240.
        int offset = DisplayUtil.dipToPx(fragment.getActivity(), 80);
        ((VideoCallingFragment) this.fragment.getParentFragment()).moveNoticeView(-offset);
    }
}
