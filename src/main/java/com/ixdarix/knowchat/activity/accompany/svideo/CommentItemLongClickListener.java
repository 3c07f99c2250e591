/*
 * Long-pressing your own comment opens the action menu anchored on the row, and other comments get
 * no menu.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.VideoItem;

class CommentItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    final VideoCommentDialog fragment;

    CommentItemLongClickListener(VideoCommentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof VideoItem) {
            VideoItem comment = (VideoItem) item;
            if (fragment.currentUserId.equals(comment.memberId)) {
                fragment.showCommentActionPopup(view, comment);
            }
        }
        // Returns true even when no menu opened, so every long press is consumed.
        return true;
    }
}
