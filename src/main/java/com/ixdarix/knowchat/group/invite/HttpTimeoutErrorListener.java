/*
 * Volley error callback for InviteRewardActivity. Any failed request, whatever the VolleyError
 * type, leads only to a toast with the HTTP-timeout string resource. There is no retry and no
 * other state change.
 */
package com.ixdarix.knowchat.group.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class HttpTimeoutErrorListener implements Response.ErrorListener {
    private final InviteRewardActivity activity;

    HttpTimeoutErrorListener(InviteRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToastText(activity, activity.getString(R.string.kc_response_http_timeout));
    }
}
