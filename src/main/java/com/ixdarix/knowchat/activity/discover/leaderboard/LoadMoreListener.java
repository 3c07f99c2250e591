/*
 * Lets the adapter's load-more trigger call loadData on its fragment, which posts the shared
 * request for the next page.
 */
package com.ixdarix.knowchat.activity.discover.leaderboard;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final CharmListFragment fragment;

    LoadMoreListener(CharmListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadData();
    }
}
