/*
 * Forwards the item menu's delete action to the income activity's long-click listener, which
 * carries out the removal.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;

class NoticeIncomeCallback implements NoticeItemMenuPopup.DeleteListener {

    final NoticeIncomeActivity.NoticeLongClickListener host;

    NoticeIncomeCallback(NoticeIncomeActivity.NoticeLongClickListener host) {
        this.host = host;
    }

    @Override
    public void onDelete() {
        host.removeNotice();
    }
}
