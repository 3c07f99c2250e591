/*
 * Applies the server reply to a delete sent by VideoCommentDialog.deleteComment: on success it
 * drops the comment's rows and takes the new total from the reply.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoCommentDecrease;
import com.ixdarix.knowchat.utils.NumberUtils;

class CommentDeleteListener implements Response.Listener {

    CommentDeleteListener(VideoCommentDialog videoCommentDialog, VideoItem videoComment) {
        fragment = videoCommentDialog;
        comment = videoComment;
    }

    final VideoCommentDialog fragment;
    final VideoItem comment;

    @Override
    public void onResponse(Object response) {
        String responseText = (String)response;
        handleDeleteResponse(responseText);
    }

    public void handleDeleteResponse(String responseText) {
        VideoCommentDecrease resultPojo = VideoCommentDecrease.parse(responseText);
        if (resultPojo != null) {
            if ("#SUCCESS#".equals(resultPojo.returnFlag)) {
                // A top-level comment (depth 0) takes its loaded reply rows with it, while a reply
                // removes only itself.
                if (comment.commentDepth == 0 && comment.subComments != null) {
                    fragment.commentAdapter.getData().removeAll(comment.subComments);
                }
                fragment.commentAdapter.getData().remove(comment);
                fragment.commentAdapter.refreshData();
                // The total comes from beCommentedNumber in the reply, not from a local decrement.
                fragment.commentCount = NumberUtils.toLong(resultPojo.beCommentedNumber);
                fragment.updateCommentCount(fragment.commentCount);
            }
        }
        // The ring is hidden on a null parse result and on a non-success flag too.
        fragment.progressView.setVisibility(View.GONE);
    }
}
