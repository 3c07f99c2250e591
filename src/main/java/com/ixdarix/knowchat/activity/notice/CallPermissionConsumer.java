/*
 * Acts as an RxJava consumer for a permission result and, when permission is granted, registers
 * the activity's location callback with the shared location manager instance.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.location.LocationManager;

import io.reactivex.functions.Consumer;

class CallPermissionConsumer implements Consumer {

    final NoticeDynamicActivity activity;

    CallPermissionConsumer(NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        onPermissionResult((Boolean) o);
    }

    public void onPermissionResult(Boolean aBoolean) throws Exception {
        // On a denied result nothing is registered and nothing is shown.
        if (aBoolean) {
            LocationManager.getInstance().addCallback(activity.locationCallback);
        }
    }
}
