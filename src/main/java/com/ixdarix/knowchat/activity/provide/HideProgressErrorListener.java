/*
 * Volley error listener that clears the fragment's loading indicators: it hides the progress ring
 * and stops the swipe-refresh animation.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HideProgressErrorListener implements Response.ErrorListener {
    final BaseProvideFragment owner;

    HideProgressErrorListener(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error details are ignored and no message is shown to the user.
        owner.progressRing.setVisibility(View.GONE);
        // 结束刷新动画
        owner.refreshLayout.setRefreshing(false);
    }
}
