/*
 * When the view is touched, this listener hides the fragment's emoji panel and moves focus to the
 * notice input. It returns false, so the touched view still handles the event.
 */
package com.zalravan.common;

import android.view.MotionEvent;
import android.view.View;

class ClearFocusTouchListener implements View.OnTouchListener {
    ClearFocusTouchListener(VideoCallNoticeFragment fragment) {
        this.fragment = fragment;
    }
    final VideoCallNoticeFragment fragment;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.emojiLayout.setVisibility(View.GONE);
        this.fragment.noticeInput.requestFocus();
        return false;
    }
}
