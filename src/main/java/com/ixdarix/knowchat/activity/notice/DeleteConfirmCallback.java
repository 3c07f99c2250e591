/*
 * Delete listener for one notice's item menu; when delete fires, it removes the captured notice
 * through the activity held by the long-click listener that created it.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class DeleteConfirmCallback implements NoticeItemMenuPopup.DeleteListener {

    final VideoNoticeItemLongClickListener outerListener;
    final NoticeDetail detail;

    DeleteConfirmCallback(VideoNoticeItemLongClickListener longClickListener, NoticeDetail oo) {
        this.outerListener = longClickListener;
        this.detail = oo;
    }

    @Override
    public void onDelete() {
        outerListener.activity.removeNotice(detail);
    }

}
