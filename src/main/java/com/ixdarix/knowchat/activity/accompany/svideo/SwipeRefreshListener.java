/*
 * A pull-to-refresh resets the list fragment's page to 0 before calling loadData, so loading
 * restarts from the first page.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SVideoListFragment fragment;

    SwipeRefreshListener(SVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mPage = 0;
        fragment.loadData();
    }
}
