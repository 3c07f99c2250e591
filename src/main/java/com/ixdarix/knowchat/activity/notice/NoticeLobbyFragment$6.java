/*
 * Receives broadcasts and, for BroadcastActions.NOTICE, pushes the current meet-user count from
 * NoticeBadgeManager into the fragment's lobby adapter.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.config.BroadcastActions;

class NoticeLobbyFragment$6 extends BroadcastReceiver {
    final NoticeLobbyFragment fragment;

    NoticeLobbyFragment$6(NoticeLobbyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The adapter null check skips broadcasts that arrive before lobbyAdapter is assigned or
        // after it is cleared.
        if(BroadcastActions.NOTICE.equals(action) && this.fragment.lobbyAdapter != null) {
            this.fragment.lobbyAdapter.updateMeetUserNum(NoticeBadgeManager.getInstance().getMeetUserNum());
        }
    }
}
