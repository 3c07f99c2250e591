/*
 * Forwards the adapter's load-more request by asking the dialog to load comments.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final VideoCommentDialog owner;

    LoadMoreRequestListener(VideoCommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreRequested() {
        owner.loadComments();
    }
}
