/*
 * Volley response listener that casts the reply to a String and then discards it, since onLoaded
 * has an empty body.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;

class EmptyResponseListener implements Response.Listener {
    final ProvideFragment fragment;

    EmptyResponseListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        onLoaded((String) response);
    }

    public void onLoaded(String response) {
    }
}
