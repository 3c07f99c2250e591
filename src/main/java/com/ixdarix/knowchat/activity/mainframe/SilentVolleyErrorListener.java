/*
 * Volley error listener whose callback has an empty body, so failures get no response at all.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentVolleyErrorListener implements Response.ErrorListener {
    final ProvideFragment fragment;

    SilentVolleyErrorListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
