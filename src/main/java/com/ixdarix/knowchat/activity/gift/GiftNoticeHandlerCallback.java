/*
 * Plays the queued gift notices of a GiftNoticeReceiver one at a time on the handler's thread,
 * creating the receiver's GiftAnimDialog lazily and taking the oldest notice from the front of the
 * queue.
 */
package com.ixdarix.knowchat.activity.gift;

import android.os.Handler;
import android.os.Message;

import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;

/**
 * 礼物通知 Handler Callback 实现
 */
class GiftNoticeHandlerCallback implements Handler.Callback {

    final GiftNoticeReceiver receiver;

    GiftNoticeHandlerCallback(GiftNoticeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Other message codes and an empty queue are ignored, so extra refresh messages are
        // harmless.
        if (message.what == this.receiver.MSG_REFRESH && this.receiver.pendingNotices.size() > 0) {
            if (receiver.sendTask == null) {
                receiver.sendTask = new GiftAnimDialog(receiver.context);
            }
            // While an animation is still loaded nothing is taken from the queue, so a refresh in
            // that state leaves the notices waiting.
            if (!receiver.sendTask.isLoaded()) {
                // 将第一个通知移除，并且播放礼物动画；
                NoticeBodyGiftNotice notice = this.receiver.pendingNotices.remove(0);
                // A notice whose gift is not in the gift map is skipped for the next one.
                Gift gift = GiftConfigManager.getInstance().getGiftMap().get(notice.giftID);
                if (gift != null) {
                    receiver.sendTask.playAnimation(gift.giftImageUrl, new GiftDialogCallback(this));
                } else {
                    // Posting another refresh moves straight on to the following notice; with
                    // three queued notices and an unknown first gift, the second is tried on the
                    // next message.
                    receiver.handler.sendEmptyMessage(receiver.MSG_REFRESH);
                }
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
