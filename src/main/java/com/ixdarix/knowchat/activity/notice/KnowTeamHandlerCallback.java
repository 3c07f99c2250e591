/*
 * Applies list updates for NoticeKnowTeamActivity by message code. Code 100 puts a loaded batch
 * before the existing notices, 101 appends one notice, and 102 clears the list. Unknown codes are
 * ignored but still return true.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.Handler;
import android.os.Message;

import com.ixdarix.knowchat.entity.notice.NoticeDetail;

import java.util.ArrayList;

class KnowTeamHandlerCallback implements Handler.Callback {

    final NoticeKnowTeamActivity activity;

    KnowTeamHandlerCallback(NoticeKnowTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            activity.swipeRefresh.setRefreshing(false);
            @SuppressWarnings("unchecked")
            ArrayList<NoticeDetail> data = (ArrayList<NoticeDetail>) msg.obj;
            // Swipe refresh remains usable only after a batch of at least 10: 12 items keep it on,
            // while 4 disable it.
            activity.swipeRefresh.setEnabled(data.size() >= 10);
            activity.notices.addAll(0, data);
            activity.adapter.notifyDataSetChanged();
            // This scrolls to the final item of the inserted batch: for 10 items that is position
            // 9, just before the earlier first notice.
            activity.recyclerView.scrollToPosition(data.size() - 1);
        } else if (msg.what == 101) {
            activity.notices.add((NoticeDetail) msg.obj);
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.scrollToPosition(activity.notices.size() - 1);
        } else if (msg.what == 102) {
            activity.notices.clear();
            activity.adapter.notifyDataSetChanged();
            activity.swipeRefresh.setEnabled(false);
        }
        return true;
    }

}
