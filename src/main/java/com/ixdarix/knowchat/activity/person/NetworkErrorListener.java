/*
 * Volley error callback for person-info requests: any error shows the network-error toast and
 * hides the loading view, so the screen does not stay stuck in its loading state.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class NetworkErrorListener implements Response.ErrorListener {
    final PersonInfoEditActivity activity;
    NetworkErrorListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, R.string.kc_net_error);
        activity.loadingView.setVisibility(View.GONE);
    }
}
