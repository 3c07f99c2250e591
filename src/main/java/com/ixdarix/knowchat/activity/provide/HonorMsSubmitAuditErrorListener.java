/*
 * Handles a failed honor application request by hiding the activity's progress ring and showing
 * the server-busy toast.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 申请荣誉名家网络异常监听
 */

class HonorMsSubmitAuditErrorListener implements Response.ErrorListener {

    final HonorMsSubmitAuditActivity activity;

    HonorMsSubmitAuditErrorListener(HonorMsSubmitAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hidden first so the loading indicator does not stay on screen after the request has
        // failed.
        activity.progressRing.setVisibility(View.GONE);

        ToastUtils.showToast(activity, R.string.kc_response_server_busy);
    }

}
