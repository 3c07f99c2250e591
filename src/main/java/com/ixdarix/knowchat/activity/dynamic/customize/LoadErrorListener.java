/*
 * Error handler for the detail activity's page requests. Whatever the error, it shows the
 * empty-data layout and stops the refresh spinner, leaving the list and paging fields as they
 * were.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadErrorListener implements Response.ErrorListener {

    final CustomizeDetailActivity activity;

    LoadErrorListener(CustomizeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        // 结束下拉刷新动作
        activity.refreshLayout.setRefreshing(false);
    }

}
