/*
 * Volley error handler for the received-gift list request. Whatever the error, it marks the
 * adapter's load-more as failed, hides the progress ring, and shows the timeout toast.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ReceivedGiftErrorListener implements Response.ErrorListener {
    final MineReceivedGiftListActivity activity;

    ReceivedGiftErrorListener(MineReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Marking load-more as failed ends the adapter's loading state instead of leaving it
        // spinning.
        activity.adapter.loadMoreFail();
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
