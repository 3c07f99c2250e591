/*
 * On a network error for the call-record request, fails the load-more step, stops the refresh
 * spinner and sets the empty view, the same closing steps the success handler takes.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadMoreErrorListener implements Response.ErrorListener {
    final CallRecordFragment owner;

    LoadMoreErrorListener(CallRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.adapter.loadMoreFail();
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.setEmptyView(owner.emptyView);

    }
}
