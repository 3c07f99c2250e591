/*
 * On a load-more request, clears hasMore so the next response is appended rather than replacing
 * the list, then fetches the next page.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * loadmore
 */
class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final NearbyPeopleFragment owner;

    LoadMoreListener(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreRequested() {
        owner.hasMore = false;
        owner.loadNearbyPeople();
    }
}
