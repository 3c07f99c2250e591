/*
 * Handles a failed call verification request from requestVideoChat by showing the HTTP timeout
 * toast, whatever kind of Volley error occurred; no call is started.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class CallInfoErrorListener implements Response.ErrorListener {
    final NearbyPeopleFragment fragment;

    CallInfoErrorListener(NearbyPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.fragment.context, R.string.kc_response_http_timeout);
    }
}
