package com.ixdarix.knowchat.activity.notice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pulling down loads the next older page of local history.
 */
class NoticePersonRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NoticePersonActivity activity;

    NoticePersonRefreshListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.new NoticeHistoryLoader().execute();
    }
}
