/*
 * On any failed withdraw records request, marks the adapter's load-more as failed, hides the
 * progress ring and shows the timeout toast; the error detail is ignored.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class WithdrawRecordsErrorListener implements Response.ErrorListener {

    private final WithdrawRecordsListActivity activity;

    WithdrawRecordsErrorListener(WithdrawRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.recordAdapter.loadMoreFail();
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
