/*
 * Turns a pull-to-refresh gesture into a reload on the call record fragment, passing false to
 * refreshData.
 */
package com.ixdarix.knowchat.activity.notice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class NoticeDynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final CallRecordFragment host;

    NoticeDynamicRefreshListener(CallRecordFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.refreshData(false);
    }
}
