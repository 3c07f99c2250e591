package com.ixdarix.knowchat.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors of the invitation tracking request are swallowed; the page keeps its state.
 */
class IgnoreErrorListener implements Response.ErrorListener {
    final BaseBrowserH5Activity activity;

    IgnoreErrorListener(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // do nothing
    }
}
