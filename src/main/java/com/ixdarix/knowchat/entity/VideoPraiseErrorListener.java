/*
 * Error callback for the video-praise request, used for both increase and decrease. Its
 * onErrorResponse takes no action.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoPraiseErrorListener implements Response.ErrorListener {

    final VideoPraiseRequest request;

    VideoPraiseErrorListener(VideoPraiseRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
