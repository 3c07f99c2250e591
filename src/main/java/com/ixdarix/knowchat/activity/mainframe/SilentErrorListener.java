package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for ProvideFragment requests with an empty handler, so a failed request produces
 * no visible reaction and changes nothing.
 */
class SilentErrorListener implements Response.ErrorListener {
    final ProvideFragment owner;

    SilentErrorListener(ProvideFragment provideFragment) {
        this.owner = provideFragment;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
