/*
 * Error handler that updateAddress passes with its request: shows the server-busy toast and hides
 * the loading overlay, which also lets back close the screen again.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 《个人信息编辑》头像更新错误监听
 *
 */
class PersonInfoEditErrorListener implements Response.ErrorListener {
    final PersonInfoEditActivity activity;
    PersonInfoEditErrorListener(PersonInfoEditActivity activity){
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        activity.loadingView.setVisibility(View.GONE);
    }
}
