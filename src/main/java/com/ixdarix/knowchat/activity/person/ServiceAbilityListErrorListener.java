/*
 * Handles a failed service-ability list request by hiding the progress view and showing the
 * server-busy toast. The error object itself is not inspected.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ServiceAbilityListErrorListener implements Response.ErrorListener {
    final PersonEditServiceAbilityActivity activity;

    ServiceAbilityListErrorListener(PersonEditServiceAbilityActivity activity) {
        this.activity = activity;
    }

    /**
     * 响应异常
     * @param volleyError VolleyError
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
    }
}
