/*
 * Volley error handler: any error hides the loading view and shows the HTTP timeout message,
 * whatever kind of VolleyError it is.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class NoticeErrorListener implements Response.ErrorListener {
    private final NoticePersonActivity activity;

    NoticeErrorListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(this.activity.appContext, R.string.kc_response_http_timeout);
    }
}
