/*
 * Error callback for the invited fragment's list request. It stops the pull-to-refresh indicator,
 * puts the adapter's load-more footer into its failed state, and shows the Volley error through
 * the shared response helper.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;

class ListErrorListener implements Response.ErrorListener {

    final InvitedFragment host;

    ListErrorListener(InvitedFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        host.refreshLayout.setRefreshing(false);
        host.adapter.loadMoreFail();
        BaseResponse.showVolleyError(host.context, volleyError);
    }
}
