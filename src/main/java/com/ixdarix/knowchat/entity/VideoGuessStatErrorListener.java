/*
 * Volley error callback for the guess-stat request. It writes the error text and stack trace to
 * the Android log under its class name and takes no other action.
 */
package com.ixdarix.knowchat.entity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoGuessStatErrorListener implements Response.ErrorListener {

    final VideoGuessStatRequest request;

    VideoGuessStatErrorListener(VideoGuessStatRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VideoGuessStatErrorListener", error.toString(), error);
    }

}
