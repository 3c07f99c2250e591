/*
 * When the menu dialog reports that attention was removed, the activity re-runs its relation
 * query, so the grade and the follow prompt are refreshed.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeMenuDialog;

class NoticePersonInputCallback implements NoticeMenuDialog.OnAttentionRemovedListener {

    final NoticePersonActivity activity;

    NoticePersonInputCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttentionRemoved() {
        activity.requestRelationQuery();
    }
}
