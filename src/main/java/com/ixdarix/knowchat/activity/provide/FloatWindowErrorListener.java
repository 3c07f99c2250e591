/*
 * Error side of the floating-window query sent by InviteRewardFragment. A failed request leaves
 * the reward view, jumpType and jumpUrl exactly as they were.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FloatWindowErrorListener implements Response.ErrorListener {
    final InviteRewardFragment fragment;

    FloatWindowErrorListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored.
    }
}
