/*
 * Handles the adapter's load-more request. It sets the list activity's requestType to "nextPage"
 * first, so the field is in place when loadRecords runs and fetches the following page.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 提现记录-加载更多
 */

class RecordsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final WithdrawRecordsListActivity activity;

    RecordsLoadMoreListener(WithdrawRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.requestType = "nextPage";// 加载下一页数据
        activity.loadRecords();
    }
}
