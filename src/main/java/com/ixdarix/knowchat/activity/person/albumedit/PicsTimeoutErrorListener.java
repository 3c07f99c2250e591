/*
 * Handles a failed picture load by hiding the loading view and showing the HTTP timeout toast for
 * any Volley error.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 图片加载超时监听器
 *
 */
class PicsTimeoutErrorListener implements Response.ErrorListener {

    final PersonEditPicsActivity activity;

    PicsTimeoutErrorListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Clearing the loader first means a failed load never leaves the loading view visible.
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
