/*
 * Bridges the adapter's load-more request to the expense records screen: it puts the activity into
 * nextPage mode and then asks it to load again.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ExpendRecordsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final ExpendRecordsListActivity activity;

    ExpendRecordsLoadMoreListener(ExpendRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadMode = "nextPage";
        activity.loadData();
    }
}
