/*
 * Comment menu callback bound to one CommentItem. Copy puts the comment's content on the clipboard
 * using the activity's context, and delete asks the activity to remove that same comment.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.activity.accompany.svideo.CommentMenuPopup;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.utils.ClipboardUtils;

class VideoActionCallback implements CommentMenuPopup.MenuCallback {

    final DynamicDetailActivity owner;

    final CommentItem dynamic;

    VideoActionCallback(DynamicDetailActivity owner, CommentItem dynamic) {
        this.owner = owner;
        this.dynamic = dynamic;
    }

    @Override
    public void onCopy() {
        ClipboardUtils.copyToClipboard(owner.activityContext, dynamic.content);
    }

    @Override
    public void onDelete() {
        owner.deleteComment(dynamic);
    }
}
