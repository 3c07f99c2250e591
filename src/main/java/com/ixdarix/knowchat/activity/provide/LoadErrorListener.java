/*
 * Volley error listener for page loads that clears the progress ring and the refresh animation,
 * then calls loadNextPage on the fragment.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadErrorListener implements Response.ErrorListener {
    final BaseProvideFragment owner;

    LoadErrorListener(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.progressRing.setVisibility(View.GONE);
        // 结束刷新动画
        owner.refreshLayout.setRefreshing(false);
        // This runs after every error, once the indicators are cleared.
        owner.loadNextPage();

    }
}
