/*
 * Applies notice list changes to the income activity on the handler's thread, chosen by msg.what.
 * The adapter is refreshed after every change to notices. Unknown codes change nothing but are
 * still reported as handled.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.Handler;
import android.os.Message;

import com.ixdarix.knowchat.entity.notice.NoticeDetail;

import java.util.ArrayList;

class NoticeIncomeHandler implements Handler.Callback {

    final NoticeIncomeActivity activity;

    NoticeIncomeHandler(NoticeIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            // a page of older notices is put in front of the list
            activity.swipeRefreshLayout.setRefreshing(false);
            ArrayList<NoticeDetail> details = (ArrayList<NoticeDetail>) msg.obj;
            // Pull-to-refresh stays on only when at least 10 older notices arrived; for example, 7
            // turns it off and 10 keeps it on.
            activity.swipeRefreshLayout.setEnabled(details.size() >= 10);
            activity.notices.addAll(0, details);
            activity.adapter.refresh();
            // Keeps the old first item in view: with 10 notices prepended, position 9 is the last
            // new one, directly above the old first item.
            activity.recyclerView.scrollToPosition(details.size() - 1);
        } else if (msg.what == 101) {
            // a single new notice is appended
            activity.notices.add((NoticeDetail) msg.obj);
            activity.adapter.refresh();
            activity.recyclerView.scrollToPosition(activity.notices.size() - 1);
        } else if (msg.what == 102) {
            // all notices were cleared
            activity.notices.clear();
            activity.adapter.refresh();
            activity.swipeRefreshLayout.setEnabled(false);
        }
        return true;
    }
}
