package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

/**
 * 通话记录头像点击监听：打开对方的个人主页
 */
class NoticePersonChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final CallRecordFragment owner;

    NoticePersonChildClickListener(CallRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (view.getId() == R.id.ivUserIcon && item instanceof KnowCall) {
            KnowCall call = (KnowCall) item;
            // The peer is whichever of dialer and picker is not the current user.
            String peerId = call.dialer.equals(owner.userId) ? call.picker : call.dialer;
            PersonHomeActivity.start(owner.context, peerId);
        }
    }
}
