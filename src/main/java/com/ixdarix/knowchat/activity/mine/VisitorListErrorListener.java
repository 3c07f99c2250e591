/*
 * Volley error handler for the visitor list request. Any failure marks load-more as failed, hides
 * the progress layout, and shows the timeout toast.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class VisitorListErrorListener implements Response.ErrorListener {
    final MineVisitorListActivity activity;

    VisitorListErrorListener(MineVisitorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError err) {
        // Ending the load-more state first leaves the list ready for another load attempt.
        activity.visitorAdapter.loadMoreFail();
        activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
