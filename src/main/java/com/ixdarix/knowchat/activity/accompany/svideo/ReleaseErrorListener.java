/*
 * On a Volley error response, hides the progress layout of SVideoReleaseActivity and finishes the
 * activity, so the screen closes instead of waiting.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReleaseErrorListener implements Response.ErrorListener {
    final SVideoReleaseActivity activity;

    ReleaseErrorListener(SVideoReleaseActivity svideoReleaseActivity) {
        this.activity = svideoReleaseActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.finish();
    }
}
