/*
 * Pull-to-refresh for the invited people list. It resets pageNumber to 0, shows the progress view
 * and reloads through loadInviteList, the same method load-more uses.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class WithdrawRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final InvitePeopleFragment host;

    WithdrawRefreshListener(InvitePeopleFragment h) {
        this.host = h;
    }

    @Override
    public void onRefresh() {
        this.host.pageNumber = 0;
        this.host.progressView.setVisibility(View.VISIBLE);
        this.host.loadInviteList();
    }
}
