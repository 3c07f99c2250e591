/*
 * Clears the fragment's invite unread count, refreshes the main frame badge and opens
 * ServerConfig.inviteUrl in the in-app browser, titled "Invite friends" with the label "Mine".
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class InviteFriendClickListener implements View.OnClickListener {
    final MineFragment fragment;

    InviteFriendClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The count is zeroed before updateMainFrameBadge so the badge is recomputed without the
        // invites.
        fragment.inviteUnreadCount = 0;
        fragment.updateMainFrameBadge();
        BaseBrowserH5Activity.startWithAccess(fragment.getActivity(), "邀请好友", ServerConfig.inviteUrl, "我的");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
