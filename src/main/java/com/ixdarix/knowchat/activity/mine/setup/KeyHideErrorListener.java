/*
 * The Volley error callback for the hide-setting request. It hides the progress ring and shows the
 * HTTP timeout message for any error, without looking at what kind of error it was.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class KeyHideErrorListener implements Response.ErrorListener {
    final KeyHideActivity activity;

    KeyHideErrorListener(KeyHideActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onErrorResponse(VolleyError arg0)
    {

        activity.progressRing.setVisibility(View.GONE);

        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);

    }
}
