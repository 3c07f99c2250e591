/*
 * On pull-to-refresh, clears the fragment's filter and pageIndex and reloads, resetting the same
 * fields the month picker resets.
 */
package com.ixdarix.knowchat.activity.invite;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class InviteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final InviteRewardDetailsFragment activity;

    InviteRefreshListener(InviteRewardDetailsFragment host) {
        this.activity = host;
    }

    @Override
    public void onRefresh() {
        this.activity.filter = "";
        this.activity.pageIndex = 0;
        this.activity.requestRewardDetails();
    }
}
