/*
 * Forwards the adapter's load-more request to loadInviteList on the fragment.
 * WithdrawRefreshListener resets pageNumber before calling the same method.
 */
package com.ixdarix.knowchat.activity.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;

class WithdrawListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final InvitePeopleFragment host;

    WithdrawListLoadMoreListener(InvitePeopleFragment h) {
        this.host = h;
    }

    @Override
    public void onLoadMoreRequested() {
        this.host.loadInviteList();
    }
}
