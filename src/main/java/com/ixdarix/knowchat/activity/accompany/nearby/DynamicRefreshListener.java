package com.ixdarix.knowchat.activity.accompany.nearby;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler for the nearby list: it restarts paging from the first page.
 */
class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NearbyDynamicFragment owner;

    DynamicRefreshListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Set back to true here; DynamicLoadMoreListener sets it to false before each next-page request.
        owner.loadMoreEnabled = true;
        // Page 0 makes the next request fetch the first page again.
        owner.pageIndex = 0;
        owner.requestDynamicList();
    }
}
