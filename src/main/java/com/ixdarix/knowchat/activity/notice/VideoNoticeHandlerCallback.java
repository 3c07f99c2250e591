/*
 * Handles messages for the video notice screen: what 100 inserts the attached notice at the top of
 * the shared list and scrolls there, and what 101 empties the list and ends paging.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.Handler;
import android.os.Message;

import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class VideoNoticeHandlerCallback implements Handler.Callback {

    final NoticeVideoActivity activity;

    VideoNoticeHandlerCallback(NoticeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {//有新消息
            // A message with no attached notice changes nothing.
            if (msg.obj != null) {
                activity.noticeList.add(0, (NoticeDetail) msg.obj);
                activity.adapter.refreshTime();
                activity.recyclerView.scrollToPosition(0);
                activity.recyclerView.smoothScrollToPosition(0);
            }
        } else if (msg.what == 101) {//清空消息
            activity.noticeList.clear();
            activity.adapter.refreshTime();
            activity.adapter.loadMoreEnd(true);
        }
        // Always reports the message as handled, including what values that match neither branch.
        return true;
    }

}
