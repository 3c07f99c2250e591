/*
 * Resets the nearby-dynamic fragment after a list request fails. It shows the error view, marks
 * load-more as failed, stops the refresh spinner, hides the loading layout, shows a timeout toast
 * and lets the adapter show its empty view.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class DynamicListLoadErrorListener implements Response.ErrorListener {

    final NearbyDynamicFragment fragment;

    DynamicListLoadErrorListener(NearbyDynamicFragment dynamicReleaseFragment) {
        this.fragment = dynamicReleaseFragment;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        fragment.showErrorView();
        fragment.adapter.loadMoreFail();
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
        fragment.adapter.isUseEmpty(true);
    }
}
