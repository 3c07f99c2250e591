/*
 * Clear action of the more-actions dialog on NoticeKnowRemindActivity: it posts message 102 to the
 * activity's handler, then has NoticeManager clear notices under a fixed key.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.MoreActionDialog;
import com.ixdarix.knowchat.notice.NoticeManager;

class KnowRemindNotifyCallback implements MoreActionDialog.OnClearListener {

    final NoticeKnowRemindActivity activity;

    KnowRemindNotifyCallback(NoticeKnowRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        activity.handler.sendEmptyMessage(102);
        NoticeManager.getInstance(activity.context).clearNotice("0000001002");
    }
}
