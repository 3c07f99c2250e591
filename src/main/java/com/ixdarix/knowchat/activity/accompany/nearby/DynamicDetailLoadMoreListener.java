/*
 * Forwards the adapter's load-more event, raised when the list scrolls to its end, to
 * DynamicDetailActivity.loadComments to fetch the next comments.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.chad.library.adapter.base.BaseQuickAdapter;

class DynamicDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final DynamicDetailActivity activity;

    DynamicDetailLoadMoreListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.loadComments();
    }
}
