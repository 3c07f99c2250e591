/*
 * When loading withdrawal details fails, resets the list screen so that it can be retried, and
 * toasts the HTTP-timeout message.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawDetailErrorListener implements Response.ErrorListener {

    final InviteWithdrawDetailsActivity activity;

    WithdrawDetailErrorListener(InviteWithdrawDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Sets the empty page, hides the first-load spinner, stops pull-to-refresh and marks
        // load-more as failed, so that each way of loading ends in a retryable state.
        activity.adapter.setEmptyView(activity.emptyView);
        activity.progressView.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        activity.adapter.loadMoreFail();
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
