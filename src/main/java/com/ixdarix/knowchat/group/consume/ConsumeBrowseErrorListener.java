/*
 * When the ConsumeFragment browse request fails, this stops the pull-to-refresh spinner. The list
 * and the paging fields stay unchanged.
 */
package com.ixdarix.knowchat.group.consume;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConsumeBrowseErrorListener implements Response.ErrorListener {

    final ConsumeFragment fragment;

    ConsumeBrowseErrorListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.setRefreshing(false);
    }
}
