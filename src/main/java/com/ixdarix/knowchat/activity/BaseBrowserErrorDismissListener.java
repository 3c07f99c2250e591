/*
 * Volley error listener that only hides the browser activity's progress ring; the error itself is
 * ignored, so no message reaches the user from here.
 */
package com.ixdarix.knowchat.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BaseBrowserErrorDismissListener implements Response.ErrorListener {

    final BaseBrowserH5Activity activity;

    BaseBrowserErrorDismissListener(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
    }
}
