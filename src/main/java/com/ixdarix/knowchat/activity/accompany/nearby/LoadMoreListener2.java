package com.ixdarix.knowchat.activity.accompany.nearby;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Load-more handler for the nearby dynamic list.
 */
class LoadMoreListener2 implements BaseQuickAdapter.RequestLoadMoreListener {
    final NearbyDynamicFragment owner;

    LoadMoreListener2(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreRequested() {
        // Cleared before the request; RefreshListener2 sets it back to true.
        this.owner.loadMoreEnabled = false;
        this.owner.requestDynamicList();
    }
}
