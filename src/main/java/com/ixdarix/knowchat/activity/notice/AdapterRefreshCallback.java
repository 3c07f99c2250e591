/*
 * Redraws the call-record list whenever a watched data set changes, by calling
 * notifyDataSetChanged on the owning fragment's adapter.
 */
package com.ixdarix.knowchat.activity.notice;

import com.nim.NimDataNotifier;

/**
 * 消息数据刷新UI回调
 */
class AdapterRefreshCallback implements NimDataNotifier.OnDataChangedListener {

    final CallRecordFragment owner;

    AdapterRefreshCallback(CallRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChanged(String key, int flag) {
        // The key and flag are ignored, so any change redraws the whole list; nothing happens
        // while the owner's adapter is null.
        if (owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
