/*
 * When the more-actions dialog reports a clear, message 102 is posted so the handler empties the
 * on-screen list, and the notice manager clears stored notices for the fixed id.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.MoreActionDialog;
import com.ixdarix.knowchat.notice.NoticeManager;

class NoticeClearCallback implements MoreActionDialog.OnClearListener {

    final NoticeIncomeActivity activity;

    NoticeClearCallback(NoticeIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        activity.handler.sendEmptyMessage(102);
        NoticeManager.getInstance(activity.context).clearNotice("0000001001");
    }

}
