/*
 * Tapping someone else's comment makes it the dialog's reply target and opens the input dialog
 * with a "回复 nickname :" hint. Tapping your own comment does nothing.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.VideoItem;

class CommentItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final VideoCommentDialog fragment;

    CommentItemClickListener(VideoCommentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof VideoItem) {
            VideoItem comment = (VideoItem) item;
            // equals is called on currentUserId, so it must be non-null here.
            if (fragment.currentUserId.equals(comment.memberId)) return;
            fragment.replyTarget = comment;
            String showText = "回复 " + comment.nickname + " :";
            fragment.showCommentInput("Text", showText);
        }

    }
}
