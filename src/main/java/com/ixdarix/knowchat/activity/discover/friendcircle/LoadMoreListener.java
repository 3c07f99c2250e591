/*
 * Lets the adapter's load-more trigger fetch the next page by calling loadDynamics with the
 * activity's current paging cursor.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final DynamicListActivity activity;

    LoadMoreListener(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadDynamics();
    }
}
