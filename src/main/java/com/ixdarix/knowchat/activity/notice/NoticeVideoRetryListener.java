/*
 * When the more-actions dialog reports a clear, queues message 101 on the NoticeVideoActivity
 * handler and clears stored notices for one fixed id.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.MoreActionDialog;
import com.ixdarix.knowchat.notice.NoticeManager;

class NoticeVideoRetryListener implements MoreActionDialog.OnClearListener {
    final NoticeVideoActivity activity;

    NoticeVideoRetryListener(NoticeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        // sendEmptyMessage only queues the message and returns, so the handler may process it
        // after clearNotice runs.
        activity.handler.sendEmptyMessage(101);
        NoticeManager.getInstance(activity.context).clearNotice("0000001004");
    }
}
