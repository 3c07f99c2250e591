/*
 * Turns the adapter's load-more request into a next-page fetch on the recharge records screen,
 * setting requestMode before calling loadRecords.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;

class RechargeRecordsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final RechargeRecordsListActivity activity;

    RechargeRecordsLoadMoreListener(RechargeRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.requestMode = "nextPage";
        activity.loadRecords();
    }
}
