/*
 * Handles the reply to a request for more sub-comments under one parent comment. It clears the
 * clicked comment's isChecked flag and parses the reply. It then stores the new cursor and
 * sub-comments on the parent and inserts them into the adapter right after the clicked comment.
 * Any exception along the way is printed and swallowed, and the list is refreshed after the try
 * block whatever happened inside it.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.entity.SubCommentBrowse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CommentLoadListener implements Response.Listener {
    final DynamicDetailActivity activity;
    final CommentItem comment;
    final SubCommentBrowse lastBrowse;

    CommentLoadListener(DynamicDetailActivity activity, CommentItem commentItem, SubCommentBrowse subCommentBrowse) {
        this.activity = activity;
        this.comment = commentItem;
        this.lastBrowse = subCommentBrowse;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    public void handleResponse(String str) {
        // This is cleared before parsing, so every outcome, including a parse exception, ends with
        // the flag off.
        this.comment.isChecked = false;
        try {
            SubCommentBrowse fromXml = SubCommentBrowse.fromXml(str, this.comment.parentComment);
            if (fromXml != null) {
                String extractErrorMessage = StringUtils.extractErrorMessage(fromXml.returnText);
                if ("#SUCCESS#".equals(fromXml.returnFlag)) {
                    // An empty reply, or one with fewer than 30 items, sets the parent's
                    // btnShowFlag to 0. For example, 12 items clear it, while exactly 30 leave it
                    // as it was.
                    if (fromXml.subComments == null || fromXml.subComments.size() <= 0) {
                        this.comment.parentComment.btnShowFlag = 0;
                    } else {
                        if (fromXml.subComments.size() < 30) {
                            this.comment.parentComment.btnShowFlag = 0;
                        }
                        // When the previous browse started at cursor 0, the clicked comment is
                        // removed from the reply so it is not inserted a second time next to
                        // itself.
                        if (this.lastBrowse.cursorLocation == 0) {
                            fromXml.subComments.remove(this.comment);
                        }
                        // This is checked again because the removal above can leave the list
                        // empty, in which case nothing is stored or inserted.
                        if (fromXml.subComments.size() > 0) {
                            this.comment.parentComment.setPositionAndSubComments(fromXml.cursorLocation, fromXml.subComments);
                            int indexOf = this.activity.commentAdapter.getData().indexOf(this.comment);
                            // If the clicked comment is the last row, the replies are appended at
                            // the end instead of inserted at indexOf + 1.
                            if (indexOf < this.activity.commentAdapter.getData().size() - 1) {
                                this.activity.commentAdapter.addData(indexOf + 1, fromXml.subComments);
                            } else {
                                this.activity.commentAdapter.addData(fromXml.subComments);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToastText(this.activity.activityContext, extractErrorMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.commentAdapter.refreshList();
    }
}
