/*
 * Handles a failed album request by hiding the loading view and showing the HTTP timeout toast,
 * treating every Volley error the same way.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 错误监听器
 *
 */
class PicsLoadErrorListener implements Response.ErrorListener {

    final PersonEditPicsActivity activity;

    PicsLoadErrorListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The loader is cleared first so the screen is not left blocked.
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
