/*
 * Sends one unit of a gift when the send button of the gift popup is tapped: it closes the popup,
 * builds a fresh Gift carrying the shown gift's fields with a count of one, and passes it to the
 * parent GiftShopNoticeFragment's sendGift.
 */
package com.ixdarix.knowchat.activity.gift;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.Gift;

/**
 * 赠送礼物点击事件监听
 */
class GiftSendClickListener implements View.OnClickListener {

    final GiftShopFragment.GiftSendPopup sendPopup;
    final Gift gift;

    /**
     * @param popup 礼物信息窗；
     *              <p/>
     *              popup.fragment 为所属的 GiftShopFragment；
     * @param gift 礼物
     */
    GiftSendClickListener(GiftShopFragment.GiftSendPopup popup, Gift gift) {
        this.sendPopup = popup;
        this.gift = gift;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        sendPopup.dismiss();
        // Without a parent fragment the popup still closes but nothing is sent; the cast assumes
        // the parent is a GiftShopNoticeFragment.
        if (sendPopup.fragment.getParentFragment() != null) {
            // A new Gift is built instead of changing the shown one, so the list item's own
            // giftSum, which gift-pack cells display as their count, stays as it was.
            Gift sendGift = new Gift();
            sendGift.giftTypeId = gift.giftTypeId;
            sendGift.giftTypeName = gift.giftTypeName;
            sendGift.giftId = gift.giftId;
            sendGift.giftName = gift.giftName;
            sendGift.giftPrice = gift.giftPrice;
            sendGift.giftImageUrl = gift.giftImageUrl;
            sendGift.giftSourceId = gift.giftSourceId;
            sendGift.giftSum = "1";

            ((GiftShopNoticeFragment)sendPopup.fragment.getParentFragment()).sendGift(sendGift);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
