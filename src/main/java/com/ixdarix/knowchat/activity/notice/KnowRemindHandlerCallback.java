/*
 * Applies list updates for NoticeKnowRemindActivity by message code. Code 100 inserts a loaded
 * batch at the top, 101 appends one notice, and 102 empties the list. Other codes change nothing
 * but are still reported as handled.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.Handler;
import android.os.Message;

import com.ixdarix.knowchat.entity.notice.NoticeDetail;

import java.util.ArrayList;

class KnowRemindHandlerCallback implements Handler.Callback {

    final NoticeKnowRemindActivity activity;

    KnowRemindHandlerCallback(NoticeKnowRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            activity.refreshLayout.setRefreshing(false);
            @SuppressWarnings("unchecked")
            ArrayList<NoticeDetail> data = (ArrayList<NoticeDetail>) msg.obj;
            // Refresh stays enabled only for a full batch: 10 or more items keep it on, while a
            // batch of 7 turns it off.
            activity.refreshLayout.setEnabled(data.size() >= 10);
            activity.noticeDetails.addAll(0, data);
            activity.adapter.notifyDataSetChanged();
            // After the insert, this scrolls to the last new item: with 10 loaded, that is
            // position 9, directly above the previous first item.
            activity.recyclerView.scrollToPosition(data.size() - 1);
        } else if (msg.what == 101) {
            activity.noticeDetails.add((NoticeDetail) msg.obj);
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.scrollToPosition(activity.noticeDetails.size() - 1);
        } else if (msg.what == 102) {
            activity.noticeDetails.clear();
            activity.adapter.notifyDataSetChanged();
            activity.refreshLayout.setEnabled(false);
        }
        return true;
    }

}
