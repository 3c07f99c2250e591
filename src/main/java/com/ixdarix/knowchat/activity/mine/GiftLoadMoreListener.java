/*
 * Marks the gift list activity as loading a next page and then requests it, so
 * GiftListResponseListener appends the result instead of replacing the list.
 */
package com.ixdarix.knowchat.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class GiftLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final MineReceivedGiftListActivity activity;

    GiftLoadMoreListener(MineReceivedGiftListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {

        activity.action = "nextPage";
        activity.requestGiftList();
    }
}
