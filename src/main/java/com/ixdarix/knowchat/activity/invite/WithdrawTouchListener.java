package com.ixdarix.knowchat.activity.invite;

import android.view.MotionEvent;
import android.view.View;

class WithdrawTouchListener implements View.OnTouchListener {

    final InviteWithdrawDetailsActivity activity;


    WithdrawTouchListener(InviteWithdrawDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the result of isRefreshing on the refresh layout. A true result consumes the touch.
        return activity.refreshLayout.isRefreshing();
    }
}
