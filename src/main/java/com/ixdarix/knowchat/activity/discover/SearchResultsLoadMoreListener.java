/*
 * When the results list reaches its end, asks the activity for the next page. It passes the pageNo
 * cursor that the results response listener saved from the previous reply.
 */
package com.ixdarix.knowchat.activity.discover;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SearchResultsLoadMoreListener implements
        BaseQuickAdapter.RequestLoadMoreListener {

    final DiscoverSearchResultsActivity activity;

    SearchResultsLoadMoreListener(DiscoverSearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.requestResults(activity.pageNo);
    }
}
