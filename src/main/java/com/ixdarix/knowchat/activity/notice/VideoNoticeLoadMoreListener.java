/*
 * Forwards the adapter's load-more request to the activity's scheduleLoad, which starts the next
 * page load.
 */
package com.ixdarix.knowchat.activity.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;

class VideoNoticeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final NoticeVideoActivity activity;

    VideoNoticeLoadMoreListener(NoticeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.scheduleLoad();
    }

}
