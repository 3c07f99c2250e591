/*
 * Long-press handler for the call record list that opens an item menu popup anchored to the
 * pressed view, but only for KnowCall items. The popup is stored in the fragment's loadingDialog
 * field, and its delete action is bound to a LongClickCallCallback holding the call and its
 * position.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.entity.KnowCall;

/**
 * 通话记录长按时间监听
 */
class KnowCallLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    final CallRecordFragment owner;

    KnowCallLongClickListener(CallRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        Object item = adapter.getItem(position);
        if (item instanceof KnowCall) {
            final KnowCall call = (KnowCall) item;
            this.owner.loadingDialog = new NoticeItemMenuPopup(this.owner.context, 1);
            this.owner.loadingDialog.setDeleteListener(new LongClickCallCallback(this, call, position));
            this.owner.loadingDialog.showAtAnchor(view, -15);
            // Returning true consumes the long press; returning false for other items lets the
            // event pass on.
            return true;
        }
        return false;
    }
}
