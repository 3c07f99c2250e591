/*
 * Links the share button list to the link card scroller. Tapping an item scrolls
 * InviteShareDialogActivity's linkScrollView to the card at the same adapter position, so both
 * lists need the same ordering.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 分享按钮点击监听事件
 */
class ShareItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final InviteShareDialogActivity activity;

    ShareItemClickListener(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
        // The tapped adapter position is forwarded unchanged to linkScrollView.scrollToPosition.
        activity.linkScrollView.scrollToPosition(position);
    }
}
