/*
 * Delete action of the remind item menu. It hands straight to the long-click listener's
 * removeNotice, with no confirmation dialog in between.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;

class KnowRemindCopyConfirmCallback implements NoticeItemMenuPopup.DeleteListener {

    final NoticeKnowRemindActivity.ItemLongClickListener outer;

    KnowRemindCopyConfirmCallback(NoticeKnowRemindActivity.ItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDelete() {
        outer.removeNotice();
    }

}
