/*
 * Handles a long press on a comment row: only the current member's own comments open the
 * activity's comment menu, anchored at the pressed row view.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.CommentItem;

class CommentLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    final DynamicDetailActivity activity;

    CommentLongClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        synchronized (item) {
            if (item instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) item;

                if (activity.myMemberId.equals(commentItem.memberId)) {
                    activity.showCommentMenu(view, commentItem);
                }
                // Any comment row returns true and marks the long press as handled, even another
                // member's comment where no menu appears. Non-comment items return false.
                return true;
            }
            return false;
        }
    }
}
