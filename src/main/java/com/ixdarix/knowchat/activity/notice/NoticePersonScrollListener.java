package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks whether the chat list shows its last notice: new notices then scroll into view, otherwise
 * the new-message alert is shown.
 */
class NoticePersonScrollListener extends RecyclerView.OnScrollListener {

    final NoticePersonActivity activity;

    NoticePersonScrollListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int last = activity.layoutManager.findLastVisibleItemPosition();
            activity.firstLoad = last >= activity.noticeDetails.size() - 1;
            if (activity.firstLoad) {
                activity.newMsgAlert.setVisibility(View.GONE);
            }
        }
    }
}
