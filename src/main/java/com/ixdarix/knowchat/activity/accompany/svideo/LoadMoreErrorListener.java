/*
 * On a failed video list request, marks the adapter's load-more as failed and shows a timeout
 * toast for any error type. It then turns on the adapter's empty view, shows the load-error state
 * and stops the refresh spinner.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class LoadMoreErrorListener implements Response.ErrorListener {
    final PersonVideoListActivity activity;

    LoadMoreErrorListener(PersonVideoListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.videoAdapter.loadMoreFail();
        ToastUtils.showToast(activity.appContext, R.string.kc_response_http_timeout);

        activity.videoAdapter.isUseEmpty(true);
        activity.showLoadError();
        activity.refreshLayout.setRefreshing(false);
    }
}
