/*
 * Success callback for the guess-stat request: onResponse casts the body to String, and
 * handleResponse writes it to the log.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

import com.ixdarix.knowchat.utils.Logger;

class VideoGuessStatListener implements Response.Listener {

    final VideoGuessStatRequest request;

    VideoGuessStatListener(VideoGuessStatRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a String makes this cast throw ClassCastException.
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        Logger.info(response);

    }
}
