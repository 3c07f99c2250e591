/*
 * Callback for a gift animation. When one finishes, it posts message 502 to the fragment's handler
 * to play the next queued gift. If one is cancelled, it clears the whole pending gift queue.
 */
package com.zalravan.common;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;

class GiftSendCallback implements GiftAnimDialog.AnimationCallback {
    final NoticeMessageHandler handler;
    GiftSendCallback(NoticeMessageHandler noticeMessageHandler) {
        handler = noticeMessageHandler;
    }
    @Override
    public void onFinished() {
        handler.host.handler.sendEmptyMessage(502);
    }
    @Override
    public void onCancelled() {
        handler.host.giftNotices.clear();
    }
}
