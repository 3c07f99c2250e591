/*
 * Handles a failed request for the expense record list. It ends the adapter's load-more state as
 * failed, hides the activity's progress ring and shows the timeout message.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 消费记录列表错误监听器
 */
class ExpendRecordsErrorListener implements Response.ErrorListener {
    final ExpendRecordsListActivity activity;

    ExpendRecordsErrorListener(ExpendRecordsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.adapter.loadMoreFail();
        activity.progressRing.setVisibility(View.GONE);
        // The timeout text is shown for every VolleyError, whatever its real cause.
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
