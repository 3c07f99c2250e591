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
        // At most one notice is taken per message, and none while an animation is loaded, so the
        // queue waits.
        if (message.what == this.receiver.MSG_REFRESH && this.receiver.pendingNotices.size() > 0) {
            if (receiver.sendTask == null) {
                receiver.sendTask = new GiftAnimDialog(receiver.context);
            }
            if (!receiver.sendTask.isLoaded()) {
                // 将第一个通知移除，并且播放礼物动画；
                NoticeBodyGiftNotice notice = this.receiver.pendingNotices.remove(0);
                // notice.giftID must be in the gift map, since its image URL is read without a
                // null check.
                receiver.sendTask.playAnimation(((Gift) GiftConfigManager.getInstance().getGiftMap().get(notice.giftID)).giftImageUrl, new GiftDialogCallback(this));
            }
        }
        return false;
    }
}
