/*
 * On swipe-to-refresh, resets the fragment's paging state to the first page (initData, end flag
 * "0", start index "0") before reloading the consume data.
 */
package com.ixdarix.knowchat.group.consume;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ConsumeFragment fragment;

    RefreshListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadType = "initData";
        fragment.listEndFlag = "0";
        fragment.startIndex = "0";
        fragment.loadConsumeData();
    }
}
