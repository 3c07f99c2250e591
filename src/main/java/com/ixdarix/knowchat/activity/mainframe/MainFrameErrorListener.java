/*
 * Volley error listener bound to MainFrameActivity; its handler body is empty, so errors routed
 * here cause no visible reaction.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainFrameErrorListener implements Response.ErrorListener {
    final MainFrameActivity activity;

    MainFrameErrorListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
