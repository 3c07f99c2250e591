/*
 * Pull-to-refresh handler for CustomizeDetailActivity that resets the paging state and asks for
 * the page at index "0".
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

//刷新数据监听
class ActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CustomizeDetailActivity activity;
    ActivityRefreshListener(CustomizeDetailActivity activity) {
        this.activity = activity;
    } 

    @Override
    public void onRefresh() {
        // requestType must be set before the request is sent, because MemberListResponseListener
        // reads it to decide whether to replace the list or append to it.
        activity.requestType = "initData";
        activity.isListEnd = "No";
        activity.requestPage("0");
    }
}
