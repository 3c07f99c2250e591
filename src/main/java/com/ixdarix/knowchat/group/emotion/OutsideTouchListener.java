/*
 * Touch handler for the add-story overlay root. Touches inside the visible add-story panel pass
 * through, while a touch anywhere else hides the overlay and the soft keyboard.
 */
package com.ixdarix.knowchat.group.emotion;

import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.ixdarix.knowchat.utils.KeyboardUtils;

class OutsideTouchListener implements View.OnTouchListener{
    final SelectEmotionFragment fragment;

    OutsideTouchListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect rect = new Rect();
        fragment.addStoryLayout.getGlobalVisibleRect(rect);
        // Raw coordinates are screen-relative like the global rect. Returning false lets the
        // panel's own views receive the touch.
        if (new Region(rect).contains((int) event.getRawX(), (int) event.getRawY()))
            return false;
        else {
            fragment.addStoryRoot.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(fragment.storyInput);
            return true;
        }
    }
}
