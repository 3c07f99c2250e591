/*
 * Touch listener that dims NoticeTabFragment's intimacy answer icon to half opacity on press and
 * restores full opacity on release or cancel.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.MotionEvent;
import android.view.View;

class TabTouchAlphaListener implements View.OnTouchListener {
    final NoticeTabFragment tabView;

    TabTouchAlphaListener(NoticeTabFragment tabView) {
        this.tabView = tabView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            tabView.intimacyAnswerIcon.setAlpha(0.5f);
        }else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
            tabView.intimacyAnswerIcon.setAlpha(1.0f);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
