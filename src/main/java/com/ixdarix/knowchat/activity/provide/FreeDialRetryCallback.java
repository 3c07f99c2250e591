/*
 * When the no-more-time dialog is cancelled, launches the dialer through the parent listener's
 * fragment with its session id, the stored callImType (held in the field named message) and the
 * stored result.
 */
package com.ixdarix.knowchat.activity.provide;

import com.ixdarix.knowchat.common.callback2.CancelCallback;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;

class FreeDialRetryCallback implements CancelCallback {
    final FreeDialResponseListener parent;
    final String message;
    final OfferCallVerify result;
    FreeDialRetryCallback(FreeDialResponseListener parent, String message, OfferCallVerify result) {
        this.parent = parent;
        this.message = message;
        this.result = result;
    }

    @Override
    public void onCancel() {
        parent.owner.launchDialer(parent.owner.sessionId, message, result);
    }
}
