/*
 * Volley error listener for the share screen that shows the HTTP timeout message for every
 * failure, whatever its cause.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareErrorListener2 implements Response.ErrorListener {
    final InviteShareDialogActivity activity;

    ShareErrorListener2(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
