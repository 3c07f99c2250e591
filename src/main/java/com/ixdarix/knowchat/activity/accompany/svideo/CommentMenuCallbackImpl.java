package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.entity.VideoComment;
import com.ixdarix.knowchat.utils.ClipboardUtils;

class CommentMenuCallbackImpl implements CommentMenuPopup.MenuCallback {

    final VideoCommentDialog owner;
    final VideoComment item;

    /**
     * The callback is built for one comment, so copy and delete always act on that item.
     */
    CommentMenuCallbackImpl(VideoCommentDialog owner, VideoComment item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onCopy() {
        ClipboardUtils.copyToClipboard(owner.context, item.content);
    }

    @Override
    public void onDelete() {
        owner.deleteComment(item);
    }
}
