package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoCommentAudit;

class CommentDeleteCallback implements VideoCommentAudit.AuditCallback {

    final CommentChildClickListener childClickListener;

    CommentDeleteCallback(CommentChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public synchronized void onSuccess(VideoItem comment) {
        // Only the comment's own row is removed. Its replies and the header count are not changed
        // here.
        childClickListener.fragment.commentAdapter.getData().remove(comment);
        childClickListener.fragment.commentAdapter.refreshData();
    }
}
