/*
 * Volley error callback for the reward-details request. It puts the fragment into one failed
 * state, whether the request came from the first load, a refresh or a load-more.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class RewardDetailsErrorListener implements Response.ErrorListener {
    final InviteRewardDetailsFragment fragment;

    RewardDetailsErrorListener(InviteRewardDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Attaches the prepared empty view so that a failed first load does not leave a blank
        // list.
        fragment.adapter.setEmptyView(fragment.emptyView);
        fragment.progressView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        // Marks load-more as failed so the adapter leaves its loading state.
        fragment.adapter.loadMoreFail();
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
