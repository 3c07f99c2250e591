/*
 * Volley error callback that, when built with postEvent set, broadcasts a CodeHolder carrying 0 on
 * the default EventBus; the error details themselves are ignored.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;

import com.ixdarix.knowchat.event.CodeHolder;

class ErrorEventListener implements Response.ErrorListener {

    ErrorEventListener(AppWordConfigCache owner, boolean postEvent) {
        this.owner = owner;
        this.postEvent = postEvent;
    }

    final AppWordConfigCache owner;
    final boolean postEvent;

    @Override
    public void onErrorResponse(VolleyError error) {
        // With postEvent false the error is dropped without any event.
        if (postEvent)
            EventBus.getDefault()
                    .post(new CodeHolder(0));
    }
}
