/*
 * Loads the next page of up to 10 notices after the last one already in the shared list, appends
 * them, and tells the adapter whether more pages may follow.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.entity.notice.NoticeDetail;

import java.util.ArrayList;

class LoadMoreDataRunnable implements Runnable {

    final NoticeVideoActivity activity;

    LoadMoreDataRunnable(NoticeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The time of the last loaded notice becomes the paging tag; with an empty list the
        // previous tag is kept.
        if (activity.noticeList.size() > 0) {
            activity.tag = activity.noticeList.get(activity.noticeList.size() - 1).noticeTime;
        }
        ArrayList<NoticeDetail> moreList = activity.noticeManager.loadNoticesType1004(activity.tag, 10);
        activity.noticeList.addAll(moreList);
        activity.adapter.refreshTime();
        // A short page ends paging, so 7 results stop further loading while exactly 10 leave
        // loading enabled for another request.
        if (moreList.size() < 10) {
            activity.adapter.loadMoreEnd(true);
        } else {
            activity.adapter.loadMoreComplete();
        }
    }

}
