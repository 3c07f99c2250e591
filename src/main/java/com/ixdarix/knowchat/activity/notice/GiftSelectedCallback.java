/*
 * Sends a gift picked in the gift shop fragment through the activity's chat controller, with the
 * fixed type "Message" and an empty last argument.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.gift.GiftShopNoticeFragment;
import com.ixdarix.knowchat.entity.Gift;

/**
 * 礼物选择完成回调
 */
class GiftSelectedCallback implements GiftShopNoticeFragment.GiftSelectListener {
    private final NoticePersonActivity activity;

    GiftSelectedCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSelected(Gift gift) {
        this.activity.chatController.sendGift(gift, "Message", "");
    }
}
