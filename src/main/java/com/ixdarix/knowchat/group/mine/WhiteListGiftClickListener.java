/*
 * Clears the new-gift marker on the Mine page and opens the received gift list for the cached
 * member. The count is reset and the dot hidden before updateMainFrameBadge is called, so that
 * update can read the cleared count.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.MineReceivedGiftListActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;

/**
 * 收到的礼物点击监听
 */
class WhiteListGiftClickListener implements View.OnClickListener {
    final MineFragment owner;

    WhiteListGiftClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.newGiftCount = 0;
        owner.receiveGiftPointText.setVisibility(View.INVISIBLE);
        owner.updateMainFrameBadge();
        // The extras carry the title, the member id from PrefsCache, PortType All and an empty
        // PortTypeID for MineReceivedGiftListActivity.
        Intent intent = new Intent(owner.getActivity(), MineReceivedGiftListActivity.class);
        intent.putExtra("title", owner.getString(R.string.kc_received_gift));// 设置标题头：收到的礼物
        intent.putExtra("MEMBERID", PrefsCache.getMemberId());// 会员Id
        intent.putExtra("PortType", "All");
        intent.putExtra("PortTypeID", "");
        owner.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
