/*
 * On a Volley error during identity verification, hides the progress ring, makes the submit button
 * clickable again and shows the timeout message.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class IdentityAuthenErrorListener implements Response.ErrorListener {
    final IdentityAuthenVerifyActivity activity;

    IdentityAuthenErrorListener(IdentityAuthenVerifyActivity identityAuthenVerifyActivity) {
        activity = identityAuthenVerifyActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        // Re-enabling clicks lets the user resubmit; the response listener does the same after
        // every reply.
        activity.submitButton.setClickable(true);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
