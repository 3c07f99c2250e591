/*
 * Reacts to any failed network request from the profile edit screen. It shows the network-error
 * toast and hides the loading view, so the screen is not left covered.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PersonInfoErrorListener implements Response.ErrorListener {
    final PersonInfoEditActivity activity;

    PersonInfoErrorListener(PersonInfoEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 响应异常
     * @param volleyError VolleyError
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(activity.context, R.string.kc_net_error);
        activity.loadingView.setVisibility(View.GONE);
    }
}
