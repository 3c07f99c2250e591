/*
 * Forwards the adapter's load-more event to loadGuardList, which sends the fragment's current page
 * and cursor without resetting them.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final GuardListPageFragment fragment;

    LoadMoreListener(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadGuardList();
    }

}
