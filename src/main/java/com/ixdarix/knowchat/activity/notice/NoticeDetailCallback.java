/*
 * Bridges the item menu's delete action to the dynamic notice activity, which removes the
 * NoticeDetail captured when the menu was opened on a long-pressed row.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class NoticeDetailCallback implements NoticeItemMenuPopup.DeleteListener {

    final NoticeDynamicLongClickListener listener;
    final NoticeDetail detail;

    NoticeDetailCallback(NoticeDynamicLongClickListener listener, NoticeDetail detail) {
        this.listener = listener;
        this.detail = detail;
    }

    @Override
    public void onDelete() {
        listener.activity.removeNotice(detail);
    }
}
