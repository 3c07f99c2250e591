/*
 * Success callback for the video-praise request, used for both increase and decrease: the body is
 * cast to String and written to the log.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

import com.ixdarix.knowchat.utils.Logger;

class VideoPraiseListener implements Response.Listener {

    final VideoPraiseRequest request;

    VideoPraiseListener(VideoPraiseRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // Throws ClassCastException if Volley hands over anything other than a String.
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        Logger.info(response);

    }

}
