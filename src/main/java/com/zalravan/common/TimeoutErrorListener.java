/*
 * Volley error listener that shows the HTTP-timeout toast for any error, whatever the
 * VolleyError's actual cause, using the share-free-dial activity's context.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class TimeoutErrorListener implements Response.ErrorListener {
    final ShareFreeDialActivity activity;

    TimeoutErrorListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError ve) {
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
