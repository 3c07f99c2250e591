/*
 * Delete action of the team notice item menu. It calls the long-click listener's deleteNotice
 * directly, without asking for confirmation.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;

class KnowTeamCopyConfirmCallback implements NoticeItemMenuPopup.DeleteListener {

    final NoticeKnowTeamActivity.NoticeLongClickListener outer;

    KnowTeamCopyConfirmCallback(NoticeKnowTeamActivity.NoticeLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDelete() {
        outer.deleteNotice();

    }

}
