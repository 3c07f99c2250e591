/*
 * On pull-to-refresh, resets the day and keyword cursor and reloads.
 * WithdrawDetailsResponseListener treats day 0 as a first page and replaces the list rather than
 * appending.
 */
package com.ixdarix.knowchat.activity.invite;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class WithdrawDetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final InviteWithdrawDetailsActivity activity;

    WithdrawDetailsRefreshListener(InviteWithdrawDetailsActivity host) {
        this.activity = host;
    }

    @Override
    public void onRefresh() {
        this.activity.keyword = "";
        this.activity.day = 0;
        this.activity.loadWithdrawDetails();
    }
}
