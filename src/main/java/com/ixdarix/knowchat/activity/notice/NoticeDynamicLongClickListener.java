/*
 * On a long press in the dynamic notice list, opens the item menu anchored at the pressed row. The
 * menu's delete action is wired to remove that row's NoticeDetail from the activity.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

class NoticeDynamicLongClickListener implements BaseQuickAdapter.OnItemLongClickListener{

    final NoticeDynamicActivity activity;

    NoticeDynamicLongClickListener(NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeItemMenuPopup menuPopup = new NoticeItemMenuPopup(activity.context, 1);
        NoticeDetail detail = (NoticeDetail) adapter.getItem(position);
        menuPopup.setDeleteListener(new NoticeDetailCallback(this, detail));
        menuPopup.showAtAnchor(view, -15);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
