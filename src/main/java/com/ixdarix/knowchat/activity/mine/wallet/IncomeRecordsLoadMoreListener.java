/*
 * Asks the income records activity for the next page when the list adapter reaches its end.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 收益记录列表加载更多监听器
 */
class IncomeRecordsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final IncomeRecordsListActivity activity;

    IncomeRecordsLoadMoreListener(IncomeRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // This is set before loadData, so that call sees the "nextPage" mode.
        activity.loadMode = "nextPage";
        activity.loadData();
    }
}
