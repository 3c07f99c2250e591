/*
 * Handler callback for the dynamic notice screen, with two codes: 100 inserts a new notice at the
 * top of the list and scrolls to it, and 101 empties the list and ends load-more.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.Handler;
import android.os.Message;

import com.ixdarix.knowchat.entity.notice.NoticeDetail;

/**
 * 消息Handler
 *
 */
class NoticeDynamicHandler implements Handler.Callback {

    final NoticeDynamicActivity activity;

    NoticeDynamicHandler(NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == 100) { // 新消息插入顶部

            // A 100 message with no object is ignored, leaving the list and scroll position
            // unchanged.
            if (msg.obj != null) {
                activity.noticeList.add(0, (NoticeDetail) msg.obj);
                activity.noticeAdapter.refreshTime();
                activity.recyclerView.scrollToPosition(0);
                activity.recyclerView.smoothScrollToPosition(0);
            }
        } else if (msg.what == 101) { // 清空消息
            activity.noticeList.clear();
            activity.noticeAdapter.refreshTime();
            activity.noticeAdapter.loadMoreEnd(true);
        }

        // Returns true for every code, so unknown what values are consumed without any action.
        return true;
    }
}
