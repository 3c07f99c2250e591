/*
 * Item click handler for the call record list. It passes the tapped adapter item to the fragment's
 * startCall only when that item is a KnowCall; items of any other type, or null, are ignored.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.KnowCall;

/**
 * 通话记录项点击监听
 */
class KnowCallClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CallRecordFragment owner;

    KnowCallClickListener(CallRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof KnowCall) {
            KnowCall call = (KnowCall) item;
            this.owner.startCall(call);
        }
    }
}
