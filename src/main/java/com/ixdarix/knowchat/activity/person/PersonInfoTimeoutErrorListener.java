/*
 * Volley error callback for person-info requests: it hides the loading view and shows the
 * HTTP-timeout toast for every error it receives.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PersonInfoTimeoutErrorListener implements Response.ErrorListener {
    final PersonInfoEditActivity activity;
    PersonInfoTimeoutErrorListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
