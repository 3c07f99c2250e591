/*
 * Switches the visitor list to "nextPage" mode before loading, so loadVisitors sends the stored
 * cursor and showVisitorList appends the page.
 */
package com.ixdarix.knowchat.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class VisitorLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final MineVisitorListActivity activity;

    VisitorLoadMoreListener(MineVisitorListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {

        activity.loadMode = "nextPage";
        activity.loadVisitors();
    }
}
