/*
 * Consumes touches on the invited-people list while its swipe refresh is running and passes them
 * through otherwise, because a true return from onTouch marks the event as handled.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.MotionEvent;
import android.view.View;

/**
 * ITEM触摸监听事件
 */
class InviteTouchListener implements View.OnTouchListener {
    final InvitePeopleFragment owner;

    InviteTouchListener(InvitePeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isSlidable = owner.swipeRefresh.isRefreshing();
        return isSlidable;
    }
}
