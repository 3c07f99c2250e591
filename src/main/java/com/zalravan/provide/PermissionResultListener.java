/*
 * Handles a boolean permission outcome: on grant the activity initializes from its launching
 * intent, on refusal the activity is finished and nothing is initialized.
 */
package com.zalravan.provide;

import com.ixdarix.knowchat.common.callback.BooleanSubscriber;

class PermissionResultListener extends BooleanSubscriber {
    final NimIncomingReceivedActivity activity;

    PermissionResultListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            activity.initFromIntent();
        } else {
            activity.finish();
        }
    }
}
