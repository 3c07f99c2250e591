/*
 * Handles any failure of the AcquireFragment list poll, not just timeouts. It shows the timeout
 * toast only the first time, schedules the next poll in 5000 ms, and stops the pull-to-refresh
 * spinner.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class TimeoutErrorListener implements Response.ErrorListener {
    final AcquireFragment fragment;

    TimeoutErrorListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Lowering the flag to 0 after the first toast means later failures only reschedule
        // without toasting again.
        if (fragment.timeoutFlag == 1) {
            ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
            fragment.timeoutFlag = 0;
        }
        fragment.scheduleRefresh(5000);
        fragment.refreshLayout.setRefreshing(false);
    }
}
