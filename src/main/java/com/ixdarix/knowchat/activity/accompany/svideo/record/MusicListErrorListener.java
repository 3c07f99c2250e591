package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MusicListErrorListener implements Response.ErrorListener {

    private final MusicPanel outer;

    MusicListErrorListener(MusicPanel outer) {
        this.outer = outer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike the choose view, a request error here shows the failure view instead of loading
        // local music.
        outer.loadingView.setVisibility(View.GONE);
        outer.showLoadFailView();
    }
}
