/*
 * Pull-to-refresh resets paging: hasMore true makes the next response replace the list, and pageNo
 * 0 starts from the first page.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NearbyPeopleFragment owner;

    RefreshListener(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.hasMore = true;
        owner.pageNo = 0;
        owner.loadNearbyPeople();
    }
}
