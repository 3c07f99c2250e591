/*
 * Handles a failed image request by hiding the loading view and showing the HTTP timeout toast,
 * whatever kind of Volley error arrived.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 图片上传超时监听器
 *
 */
class ImageTimeoutErrorListener implements Response.ErrorListener {

    final PersonEditPicsActivity activity;

    ImageTimeoutErrorListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The loader is cleared first so the screen is not left blocked after any failure.
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
