/*
 * Cancel callback that carries a vendor string and a verify request into the detail activity's
 * launchVideoDialer. It takes the target activity and the album from the
 * CustomizeDetailCallResponseListener it wraps.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.ixdarix.knowchat.common.callback2.CancelCallback;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;

class ActivityVideoCallTask implements CancelCallback {

    /**
     * The response listener's activity field is the screen that launches the dialer, and its album
     * field is the member being called.
     */
    final CustomizeDetailCallResponseListener activity;
    final String vendor;
    final OfferCallVerify callRequest;

    ActivityVideoCallTask(CustomizeDetailCallResponseListener activity, String vendor, OfferCallVerify callRequest) {
        this.activity = activity;
        this.vendor = vendor;
        this.callRequest = callRequest;
    }

    @Override
    public void onCancel() {
        activity.activity.launchVideoDialer(activity.album, vendor, callRequest);
    }
}
