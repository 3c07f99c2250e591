package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.gift.GiftAnimDialog;

/**
 * 私信页礼物动画播放回调：播完后播放下一个，取消时丢弃排队的礼物
 */
class NoticePersonGiftCallback implements GiftAnimDialog.AnimationCallback {

    final NoticePersonActivity activity;

    NoticePersonGiftCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.handler.sendEmptyMessage(NoticePersonHandler.MSG_PLAY_GIFT);
    }

    @Override
    public void onCancelled() {
        activity.pendingGiftNotices.clear();
    }
}
