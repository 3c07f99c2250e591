package com.ixdarix.knowchat.activity.invite;

import android.view.MotionEvent;
import android.view.View;

class InviteTouchListener2 implements View.OnTouchListener {

    final InviteRewardDetailsFragment host;

    InviteTouchListener2(InviteRewardDetailsFragment host) {
        this.host = host;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the result of isRefreshing on the refresh layout. A true result consumes the touch.
        return host.refreshLayout.isRefreshing();
    }
}
