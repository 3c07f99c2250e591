/*
 * Item click handler for the invited list: it reads the clicked DirectInviter and opens that
 * person's home page in the fragment's context.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.DirectInviter;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.utils.StringUtils;

class FriendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final InvitedFragment fragment;

    FriendItemClickListener(InvitedFragment friendsDialogFragment) {
        fragment = friendsDialogFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DirectInviter directInviter = (DirectInviter) adapter.getItem(position);
        // A position with no item, or an inviter with an empty id, is ignored, so the click does
        // nothing.
        if (directInviter != null) {
            if (StringUtils.isNotEmpty(directInviter.inviterId)) {
                PersonHomeActivity.start(fragment.context, directInviter.inviterId);
            }
        }
    }
}
