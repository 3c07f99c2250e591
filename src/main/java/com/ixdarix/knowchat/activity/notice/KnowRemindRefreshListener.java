package com.ixdarix.knowchat.activity.notice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class KnowRemindRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NoticeKnowRemindActivity activity;

    KnowRemindRefreshListener(NoticeKnowRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Builds a fresh LoadNoticesTask on every pull instead of reusing one.
        activity.new LoadNoticesTask().execute();
    }

}
