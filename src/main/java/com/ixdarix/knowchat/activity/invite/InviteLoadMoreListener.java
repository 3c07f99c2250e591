/*
 * Forwards the adapter's load-more request to the reward details fragment. InviteRefreshListener
 * resets the fragment's paging fields before calling the same method.
 */
package com.ixdarix.knowchat.activity.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;

class InviteLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final InviteRewardDetailsFragment activity;

    InviteLoadMoreListener(InviteRewardDetailsFragment host) {
        this.activity = host;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.requestRewardDetails();
    }
}
