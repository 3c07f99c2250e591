/*
 * Pull-to-refresh listener for NoticeKnowTeamActivity: each pull creates a new LoadNoticesTask on
 * the activity and executes it.
 */
package com.ixdarix.knowchat.activity.notice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class KnowTeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NoticeKnowTeamActivity activity;

    KnowTeamRefreshListener(NoticeKnowTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.new LoadNoticesTask().execute();
    }

}
