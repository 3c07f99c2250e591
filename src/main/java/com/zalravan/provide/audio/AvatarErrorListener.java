/*
 * Volley error callback that holds a DialFragment next to its avatar request. onErrorResponse
 * leaves the fragment's views untouched.
 */
package com.zalravan.provide.audio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AvatarErrorListener implements Response.ErrorListener {
    final DialFragment fragment;

    AvatarErrorListener(DialFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
