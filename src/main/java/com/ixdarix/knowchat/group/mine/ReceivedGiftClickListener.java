/*
 * Handles a tap on received gifts. It clears the new gift count and its dot, refreshes the main
 * frame badge, then opens the received gift list for the current member with extras for the title
 * and the port filter.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.MineReceivedGiftListActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class ReceivedGiftClickListener implements View.OnClickListener {
    final MineFragment fragment;

    ReceivedGiftClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The count is reset before updateMainFrameBadge so the recomputed badge no longer
        // includes these gifts.
        fragment.newGiftCount = 0;
        fragment.giftReceiverPointText.setVisibility(View.INVISIBLE);
        fragment.updateMainFrameBadge();

        Intent mineGift = new Intent(fragment.getActivity(), MineReceivedGiftListActivity.class);
        // The list screen gets four extras: the title from a string resource, the member id from
        // PrefsCache, PortType "All" and an empty PortTypeID.
        mineGift.putExtra("title", fragment.getString(R.string.kc_received_gift));
        mineGift.putExtra("MEMBERID", PrefsCache.getMemberId());
        mineGift.putExtra("PortType", "All");
        mineGift.putExtra("PortTypeID", "");
        fragment.startActivity(mineGift);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
