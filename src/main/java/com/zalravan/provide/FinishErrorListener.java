/*
 * On any network error it closes the activity, then whichever audio or video picker screen is
 * active. Unlike ConnectFailedListener, it shows no failure text.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalravan.provide.audio.NimAudioPickerActivity;
import com.zalravan.provide.video.NimVideoPickerActivity;

class FinishErrorListener implements Response.ErrorListener {
    final NimIncomingReceivedActivity activity;

    FinishErrorListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse( VolleyError volleyError) {
        activity.finish();
        if (NimAudioPickerActivity.isActive()) {
            NimAudioPickerActivity.getActiveInstance().finish();
        }
        if (NimVideoPickerActivity.isActive()) {
            NimVideoPickerActivity.getInstance().finish();
        }
    }
}
