/*
 * Volley error listener that drops every failure: it shows no toast, changes no state, and never
 * reads the fragment.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {
    final SVideoPlayFragment panel;

    IgnoreErrorListener(SVideoPlayFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // do nothing
    }
}
