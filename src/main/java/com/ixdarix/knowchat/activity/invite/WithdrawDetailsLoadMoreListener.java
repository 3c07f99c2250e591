/*
 * Forwards load-more from the withdraw details adapter to loadWithdrawDetails. Each response
 * stores the day and keyword cursor that the next call continues from.
 */
package com.ixdarix.knowchat.activity.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;

class WithdrawDetailsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final InviteWithdrawDetailsActivity activity;

    WithdrawDetailsLoadMoreListener(InviteWithdrawDetailsActivity host) {
        this.activity = host;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.loadWithdrawDetails();
    }
}
