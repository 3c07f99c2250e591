/*
 * Audit callback: onCommentAdded removes the given comment from the activity's comment adapter,
 * refreshes the list, decrements commentTotal and updates the count text.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.entity.CommentAuditor;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.utils.NumberUtils;

class ItemRemovedListener implements CommentAuditor.AuditCallback {
    final CommentItemChildClickListener host;

    ItemRemovedListener(CommentItemChildClickListener host) {
        this.host = host;
    }

    @Override
    public synchronized void onCommentAdded(CommentItem comment) {
        host.activity.commentAdapter.getData().remove(comment);
        host.activity.commentAdapter.notifyCommentsChanged();
        // The decrement happens whether or not the remove above found the comment in the data.
        host.activity.commentTotal--;// 减一
        // A total of zero shows three spaces instead of "0". Other totals are formatted by
        // NumberUtils.formatCountRounded.
        host.activity.commentCountText.setText(
                0 == host.activity.commentTotal
                        ? "   "
                        : NumberUtils.formatCountRounded(host.activity.commentTotal));
    }
}
