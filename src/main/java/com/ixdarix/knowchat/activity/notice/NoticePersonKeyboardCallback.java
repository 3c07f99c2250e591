/*
 * When the relation dialog reports a change, the activity re-runs its relation query to refresh
 * the grade and follow views.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeRelationDialog;

class NoticePersonKeyboardCallback implements NoticeRelationDialog.OnRelationChangedListener {

    final NoticePersonActivity activity;

    NoticePersonKeyboardCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRelationChanged() {
        activity.requestRelationQuery();
    }
}
