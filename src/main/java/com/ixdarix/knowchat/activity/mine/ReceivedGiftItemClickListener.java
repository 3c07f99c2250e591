/*
 * Item click handler for the received-gift list. It takes the clicked record from the adapter by
 * position and asks the activity to open that member's home page.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.ReceivedGiftRecord;

class ReceivedGiftItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MineReceivedGiftListActivity activity;

    ReceivedGiftItemClickListener(MineReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects the adapter to hold ReceivedGiftRecord items; any other item type
        // throws ClassCastException here.
        activity.openMemberHome((ReceivedGiftRecord) adapter.getItem(position));
    }
}
