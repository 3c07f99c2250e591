/*
 * Response listener for a failed pick-up. Whatever the reply, it shows the failure text with the
 * stored reason, then closes this activity and any open audio or video picker screen.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.zalravan.provide.audio.NimAudioPickerActivity;
import com.zalravan.provide.video.NimVideoPickerActivity;

class ConnectFailedListener implements Response.Listener<String> {
    final String failureReason;
    final NimIncomingReceivedActivity activity;

    ConnectFailedListener(NimIncomingReceivedActivity activity, String failureReason) {
        this.activity = activity;
        this.failureReason = failureReason;
    }

    @Override
    public void onResponse(String str) {
        handleConnectFailed(str);
    }

    public void handleConnectFailed( String str) {
         // The reason is fixed at construction, so a reason of "408" yields "接听失败：408".
         activity.postTimedMessage("接听失败：" + failureReason, 6000);
         activity.finish();
        // Each picker is checked first because either screen may not be open.
        if (NimAudioPickerActivity.isActive()) {
            NimAudioPickerActivity.getActiveInstance().finish();
        }
        if (NimVideoPickerActivity.isActive()) {
            NimVideoPickerActivity.getInstance().finish();
        }
    }
}
