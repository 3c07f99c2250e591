/*
 * Passes the gift animation dialog's outcome to the notice receiver. A finished animation sends
 * MSG_REFRESH to the receiver's handler, and a cancelled one clears pendingNotices.
 */
package com.ixdarix.knowchat.activity.gift;

class GiftDialogCallback implements GiftAnimDialog.AnimationCallback {

    final GiftNoticeHandlerCallback outer;

    GiftDialogCallback(GiftNoticeHandlerCallback handlerCallback) {
        outer = handlerCallback;
    }

    @Override
    public void onFinished() {
        outer.receiver.handler.sendEmptyMessage(outer.receiver.MSG_REFRESH);
    }

    @Override
    public void onCancelled() {
        outer.receiver.pendingNotices.clear();
    }
}
