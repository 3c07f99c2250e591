/*
 * Forwards the adapter's load-more request to BlacklistFragment.requestList, which sends the
 * stored init time and cursor.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final BlacklistFragment owner;

    LoadMoreListener(BlacklistFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreRequested() {
        owner.requestList();
    }

}
