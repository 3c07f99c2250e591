/*
 * On a failed request it treats the call as hung up by the peer: it posts that message, clears the
 * location log and tag, turns off the timeout flag and closes the activity.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.location.LocationConfig;

class PeerHangupErrorListener implements Response.ErrorListener {
    final NimIncomingReceivedActivity activity;

    PeerHangupErrorListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse( VolleyError volleyError) {
        activity.postTimedMessage("对方已挂断!", 0);
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
        activity.timeoutEnabled = false;
        activity.finish();
    }
}
