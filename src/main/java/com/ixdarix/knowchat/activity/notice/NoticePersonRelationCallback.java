/*
 * Handles the actions of the person menu: clear posts message 104 to the activity's handler and
 * wipes this person's stored notices, while blacklist opens the relation dialog with the queried
 * relation.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeMenuDialog;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.network.topack.notice.RelationQueryToPack;

class NoticePersonRelationCallback implements NoticeMenuDialog.MenuActionListener {

    final NoticePersonActivity activity;

    NoticePersonRelationCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClearClicked() {
        // sendEmptyMessage only queues the message, so the handler's work for 104 runs after
        // clearNotice has been called.
        activity.handler.sendEmptyMessage(104);
        NoticeManager.getInstance(activity.appContext).clearNotice(activity.personId);
    }

    @Override
    public void onBlacklistClicked(RelationQueryToPack result) {
        activity.showRelationDialog(result);
    }
}
