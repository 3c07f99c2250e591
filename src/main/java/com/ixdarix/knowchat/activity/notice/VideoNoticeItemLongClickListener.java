/*
 * Shows the item menu popup next to a long-pressed notice and wires the popup's delete action to a
 * DeleteConfirmCallback that holds that notice.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class VideoNoticeItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    final NoticeVideoActivity activity;

    VideoNoticeItemLongClickListener(NoticeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeItemMenuPopup menuPopup = new NoticeItemMenuPopup(activity.context, 1);
        // The notice object is captured now, so delete acts on the pressed item even if list
        // positions shift while the menu is open.
        NoticeDetail oo = (NoticeDetail) adapter.getItem(position);
        menuPopup.setDeleteListener(new DeleteConfirmCallback(this, oo));
        menuPopup.showAtAnchor(view, -15);
        // Returning true marks the long press as handled.
        return true;
    }

}
