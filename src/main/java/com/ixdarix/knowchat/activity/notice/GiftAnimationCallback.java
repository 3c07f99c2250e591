/*
 * Links the gift animation dialog back to the in-call notice queue. A finished animation triggers
 * playback of the next queued gift, and a cancelled one drops every queued gift.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;

/**
 * 礼物动画播放回调
 */
class GiftAnimationCallback implements GiftAnimDialog.AnimationCallback {

    final InCallMessageCallback owner;

    GiftAnimationCallback(InCallMessageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        // Message 502 makes InCallMessageCallback take the next pending gift, so the queue keeps
        // draining one animation at a time.
        owner.owner.handler.sendEmptyMessage(502);
    }

    @Override
    public void onCancelled() {
        // Cancelling empties the queue, so gifts still waiting are never played.
        owner.owner.pendingGiftNotices.clear();
    }
}
