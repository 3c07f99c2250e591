/*
 * On any Volley error for a CallEndDialogActivity request, hides the progress view and shows the
 * HTTP-timeout toast, whatever kind of error arrived.
 */
package com.zalravan.common;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class CallEndTimeoutErrorListener implements Response.ErrorListener {

    final CallEndDialogActivity activity;

    CallEndTimeoutErrorListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }

}
