/*
 * Receives a JSON string and posts a SubmitRequestRunnable to the activity's handler, so the
 * device-check request is built on that handler's thread.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.common.CallbackHolder;

class StringResultCallback implements CallbackHolder.MessageCallback {
    final MainFrameActivity activity;

    StringResultCallback(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        activity.handler.post(new SubmitRequestRunnable(this, json));
    }
}
