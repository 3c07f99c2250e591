package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoCommentAudit;

import java.util.List;

class CommentDeleteCallback implements VideoCommentAudit.AuditCallback {

    final CommentChildClickListener childClickListener;

    CommentDeleteCallback(CommentChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public synchronized void onSuccess(VideoItem comment) {
        // The item carries only commentId, so the replies are read from the row held in the list.
        // A deleted top-level comment takes its loaded replies with it, and the header count drops
        // by every row removed.
        List data = childClickListener.fragment.commentAdapter.getData();
        int index = data.indexOf(comment);
        if (index >= 0) {
            VideoItem held = (VideoItem) data.get(index);
            int before = data.size();
            if (held.commentDepth == 0 && held.subComments != null) {
                data.removeAll(held.subComments);
            }
            data.remove(held);
            childClickListener.fragment.updateCommentCount(childClickListener.fragment.commentCount - (before - data.size()));
        }
        childClickListener.fragment.commentAdapter.refreshData();
    }
}
