/*
 * Volley success listener for dialer requests that throws away the response; onResponse forwards
 * to handleIgnoredResponse, which is empty.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;

class IgnoredResponseListener implements Response.Listener<String> {

    final NimVideoDialerActivity dialer;

    IgnoredResponseListener(NimVideoDialerActivity dialer) {

        this.dialer = dialer;
    }

    @Override
    public void onResponse(String response) {
        handleIgnoredResponse(response);
    }

    public void handleIgnoredResponse(String response) {
    }
}
