/*
 * Requests the next page of the nearby dynamic list when the adapter asks for more. It turns off
 * the fragment's loadMoreEnabled flag before requesting.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.chad.library.adapter.base.BaseQuickAdapter;

class DynamicLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final NearbyDynamicFragment owner;

    DynamicLoadMoreListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreRequested() {
        // Cleared before the request; DynamicRefreshListener sets it back to true.
        this.owner.loadMoreEnabled = false;
        this.owner.requestDynamicList();
    }
}
