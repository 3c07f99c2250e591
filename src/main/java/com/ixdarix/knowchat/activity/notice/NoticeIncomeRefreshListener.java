/*
 * Starts a new LoadNoticesTask inner-class instance of the activity each time the user pulls to
 * refresh.
 */
package com.ixdarix.knowchat.activity.notice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class NoticeIncomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final NoticeIncomeActivity activity;

    NoticeIncomeRefreshListener(NoticeIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.new LoadNoticesTask().execute();
    }
}
