/*
 * Volley error listener whose callback does nothing, so a failed request triggers no handling and
 * no retry.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyVolleyErrorListener implements Response.ErrorListener {
    final ProvideFragment fragment;

    EmptyVolleyErrorListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
