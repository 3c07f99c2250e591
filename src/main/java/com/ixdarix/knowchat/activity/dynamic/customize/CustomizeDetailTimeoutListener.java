/*
 * Volley error listener for the detail activity's requests. Every VolleyError, whatever its actual
 * cause, is reported to the user with the same HTTP-timeout toast.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class CustomizeDetailTimeoutListener implements Response.ErrorListener {
    final CustomizeDetailActivity activity;

    CustomizeDetailTimeoutListener(CustomizeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The error argument is not inspected, so server and parse failures look identical to a
     * timeout.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // 进行网络超时处理
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
