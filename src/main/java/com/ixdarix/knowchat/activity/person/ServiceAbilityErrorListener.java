/*
 * Handles a network error for the service ability data by hiding the progress view and then
 * toasting the server-busy message, without inspecting the error.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 《服务能力说明》数据错误监听
 *
 */
class ServiceAbilityErrorListener implements Response.ErrorListener {
    final PersonEditServiceAbilityActivity activity;
    ServiceAbilityErrorListener(PersonEditServiceAbilityActivity activity){
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
    }
}
