/*
 * Handles the swipe-to-refresh gesture by resetting paging to page 0 with an empty cursor, then
 * loading the list from the start.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GuardListPageFragment fragment;

    RefreshListener(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 0;
        fragment.cursor = "";
        fragment.loadGuardList();
    }

}
