package com.ixdarix.knowchat.activity.invite;

import android.view.MotionEvent;
import android.view.View;

class InviteRewardDetailsTouchListener implements View.OnTouchListener {

    final InviteRewardDetailsFragment host;

    InviteRewardDetailsTouchListener(InviteRewardDetailsFragment host) {
        this.host = host;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the result of isRefreshing on the refresh layout. A true result consumes the touch.
        return host.refreshLayout.isRefreshing();
    }
}
