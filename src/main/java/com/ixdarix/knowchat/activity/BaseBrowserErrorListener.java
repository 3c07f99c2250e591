/*
 * Volley error listener that shows the same HTTP timeout toast for every error, whatever kind of
 * failure Volley reported.
 */
package com.ixdarix.knowchat.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class BaseBrowserErrorListener implements Response.ErrorListener {

    final BaseBrowserH5Activity activity;

    BaseBrowserErrorListener(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
