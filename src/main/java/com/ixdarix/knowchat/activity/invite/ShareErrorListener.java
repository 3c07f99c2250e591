/*
 * Volley error callback for a request made from the invite share dialog; it ignores the error's
 * type and shows the HTTP-timeout toast using the activity's context.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareErrorListener implements Response.ErrorListener {
    final InviteShareDialogActivity activity;

    ShareErrorListener(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
