/*
 * Volley error handler for the music chooser. It hides the loading indicator and falls back to
 * loading local music instead of showing a failure.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MusicChooseErrorListener implements Response.ErrorListener {

    private final SVideoMusicChooseView outer;

    MusicChooseErrorListener(SVideoMusicChooseView view) {
        outer = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        outer.loadingView.setVisibility(View.GONE);
        outer.loadLocalMusic();
    }
}
