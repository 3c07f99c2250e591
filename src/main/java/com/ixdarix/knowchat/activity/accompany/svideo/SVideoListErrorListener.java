/*
 * On a failed list request, marks load-more as failed, shows the fragment's error state, shows the
 * timeout toast and re-enables the adapter's empty view.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class SVideoListErrorListener implements Response.ErrorListener {
    final SVideoListFragment panel;

    SVideoListErrorListener(SVideoListFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        panel.mAdapter.loadMoreFail();
        panel.showLoadError();
        // Without this, a pull-to-refresh spinner stays visible after the failure.
        panel.mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(panel.mContext, R.string.kc_response_http_timeout);
        panel.mAdapter.isUseEmpty(true);
    }
}
