/*
 * Handles a tap on a gift cell: it hides any open send popup, records the gift as the fragment's
 * selection and then picks one of two ways to send it.
 */
package com.ixdarix.knowchat.activity.gift;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.Gift;

/**
 * 礼物项点击事件监听
 */
class GiftItemClickListener implements View.OnClickListener {
    final GiftShopFragment.GiftGridAdapter adapterHolder;
    final Gift gift;

    GiftItemClickListener(GiftShopFragment.GiftGridAdapter adapter, Gift gift){
        this.adapterHolder = adapter;
        this.gift = gift;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        adapterHolder.fragment.sendPopup.dismiss();
        adapterHolder.fragment.selectedGift = gift;
        // A price made only of digits, such as "30", opens the one-tap send popup anchored to the
        // tapped cell; any other price, including an empty one, opens the count input dialog
        // instead.
        if (gift.giftPrice.matches("^[0-9]+$")) {
            adapterHolder.fragment.sendPopup.showFor(gift, v);
        } else {
            adapterHolder.fragment.showAmountDialog(adapterHolder.fragment.selectedGift);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
