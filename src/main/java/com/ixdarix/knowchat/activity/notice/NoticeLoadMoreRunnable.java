/*
 * Loads the next page of NoticeDynamicActivity notices. It uses the last loaded notice's time as
 * the cursor, appends up to 10 older notices, and tells the adapter whether more pages may follow.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.entity.notice.NoticeDetail;

import java.util.ArrayList;

class NoticeLoadMoreRunnable implements Runnable {

    final NoticeDynamicActivity activity;

    NoticeLoadMoreRunnable(
            NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With an empty list the cursor keeps its previous value, which is lastNoticeTime's
        // starting value on the first load.
        if (activity.noticeList.size() > 0) {
            activity.lastNoticeTime = activity.noticeList.get(activity.noticeList.size() - 1).noticeTime;
        }
        // The 10 here must match the 10 in the end check below; both define the page size.
        ArrayList<NoticeDetail> result = activity.noticeManager.loadNoticesType1003(activity.lastNoticeTime, 10);
        activity.noticeList.addAll(result);
        activity.noticeAdapter.refreshTime();
        // A short page means the end of the data; for example, 7 results call loadMoreEnd(true),
        // while exactly 10 allow another load.
        if (result.size() < 10) {
            activity.noticeAdapter.loadMoreEnd(true);
        } else {
            activity.noticeAdapter.loadMoreComplete();
        }
    }
}
