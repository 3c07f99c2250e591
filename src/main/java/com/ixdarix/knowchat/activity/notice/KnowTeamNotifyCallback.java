package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeMoreDialog;
import com.ixdarix.knowchat.notice.NoticeManager;

class KnowTeamNotifyCallback implements NoticeMoreDialog.ConfirmCallback {

    final NoticeKnowTeamActivity activity;

    KnowTeamNotifyCallback(NoticeKnowTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClearConfirmed() {
        // Empties the list through message 102 first, then clears the stored notices of this type.
        activity.handler.sendEmptyMessage(102);
        NoticeManager.getInstance(activity.context).clearNotice("0000001000");
    }
}
