package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * A failed call check from the dynamic feed shows the timeout message.
 */
class VideoErrorListener implements Response.ErrorListener {
    final NearbyDynamicFragment fragment;

    VideoErrorListener(NearbyDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
