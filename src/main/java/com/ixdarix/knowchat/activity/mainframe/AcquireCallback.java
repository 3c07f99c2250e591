/*
 * Re-enables the activity's acquire view once an acquire attempt ends, with the same call on both
 * success and failure, reaching the view through the owning listener's activity.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.activity.acquire.AcquireController;

class AcquireCallback implements AcquireController.AcquireListener {
    final AcquireViewListener owner;

    AcquireCallback(AcquireViewListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAcquireSuccess() {
        owner.activity.acquireView.setEnabled(true);
    }

    @Override
    public void onAcquireFailed() {
        owner.activity.acquireView.setEnabled(true);
    }
}
