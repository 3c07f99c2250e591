/*
 * On any network error while fetching a page of comments, this marks the adapter's load-more as
 * failed so the list leaves its loading state.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentListErrorListener implements Response.ErrorListener {
    final DynamicDetailActivity activity;

    CommentListErrorListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.commentAdapter.loadMoreFail();
    }
}
