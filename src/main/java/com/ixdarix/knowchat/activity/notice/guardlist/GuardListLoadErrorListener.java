/*
 * Runs when a Volley network error hits a guard list load. It marks load-more as failed, stops the
 * refresh spinner and sets the empty view. The page and cursor stay as they were, so a retry asks
 * for the same data.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GuardListLoadErrorListener implements Response.ErrorListener {
    final GuardListPageFragment fragment;

    GuardListLoadErrorListener(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.adapter.loadMoreFail();
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.setEmptyView(fragment.emptyView);
    }
}
