/*
 * Handles taps on child views inside invite reward items. When the tapped item is an
 * InvitationReward and the view is the name text, it opens that member's home page with the
 * fragment's context.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.InvitationReward;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

/**
 * 邀请明细ITEM控件的点击监听事件
 */
class InviteChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final InvitePeopleFragment owner;

    InviteChildClickListener(InvitePeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object obj = adapter.getItem(position);
        // Items of other types, and taps on any other child view, are ignored.
        if (obj != null && obj instanceof InvitationReward) {
            InvitationReward reward = (InvitationReward) obj;
            if (view.getId() == R.id.tvInviteName) {
                // 前往对方主页
                PersonHomeActivity.start(owner.context, reward.memberId);
            }
        }
    }
}
