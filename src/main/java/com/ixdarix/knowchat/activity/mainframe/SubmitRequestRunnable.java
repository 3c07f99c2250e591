/*
 * Builds the device-check request from the JSON passed by StringResultCallback and sends the
 * request's XML as the body. The reply goes to DeviceCheckResponseListener, and the request is
 * queued with the shared RequestManager.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.entity.net.ShuMengVerifyRequest;
import com.ixdarix.knowchat.network2.FixedKeyRetryPublicRequest;
import com.ixdarix.knowchat.network2.RequestManager;

class SubmitRequestRunnable implements Runnable {
    final StringResultCallback owner;
    final String json;

    SubmitRequestRunnable(StringResultCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        ShuMengVerifyRequest request = new ShuMengVerifyRequest(json);
        FixedKeyRetryPublicRequest stringRequest = new FixedKeyRetryPublicRequest(1, request.buildUrl(), new DeviceCheckResponseListener(this), null, null);
        // The body is set before the request is queued, so it is in place by the time the queue
        // can send it.
        stringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }
}
