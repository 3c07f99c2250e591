/*
 * Clear action of the more-actions dialog on NoticeKnowTeamActivity: it sends message 102 to the
 * activity's handler, then tells NoticeManager to clear notices under a fixed key.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.MoreActionDialog;
import com.ixdarix.knowchat.notice.NoticeManager;

class KnowTeamNotifyCallback implements MoreActionDialog.OnClearListener {

    final NoticeKnowTeamActivity activity;

    KnowTeamNotifyCallback(NoticeKnowTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        activity.handler.sendEmptyMessage(102);
        NoticeManager.getInstance(activity.context).clearNotice("0000001000");
    }
}
