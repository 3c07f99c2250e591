/*
 * Connects the comment popup menu to the dialog for one comment item. Copy puts the item's content
 * on the clipboard, and delete asks the owning dialog to remove that same item.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.utils.ClipboardUtils;

class CommentMenuCallbackImpl implements CommentMenuPopup.MenuCallback {

    final VideoCommentDialog owner;
    final VideoItem item;

    CommentMenuCallbackImpl(VideoCommentDialog owner, VideoItem item) {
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
