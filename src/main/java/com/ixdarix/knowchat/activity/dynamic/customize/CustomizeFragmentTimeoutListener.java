/*
 * Volley error listener for the customize fragment's requests. Every VolleyError, whatever its
 * cause, is shown to the user as the same HTTP-timeout toast.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class CustomizeFragmentTimeoutListener implements Response.ErrorListener {
    final CustomizeFragment fragment;

    CustomizeFragmentTimeoutListener(CustomizeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The error object is ignored, so the toast text does not depend on the failure type.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // 进行网络超时处理
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
