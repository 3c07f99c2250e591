/*
 * Merges a page of replies fetched by VideoCommentDialog.loadSubComments into the list. The new
 * replies are bound to the tapped reply's parentComment with the returned cursor and inserted
 * after that row. expanded is cleared before parsing, and refreshData runs after the try, so the
 * row leaves its loading state whether or not parsing succeeds.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoSubCommentBrowse;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class SubCommentLoadListener implements Response.Listener {

    SubCommentLoadListener(
            VideoCommentDialog videoCommentDialog,
            VideoItem videoComment,
            VideoSubCommentBrowse videoCommentBrowse) {
        fragment = videoCommentDialog;
        comment = videoComment;
        request = videoCommentBrowse;
    }

    final VideoCommentDialog fragment;
    final VideoItem comment;
    final VideoSubCommentBrowse request;

    @Override
    public void onResponse(Object response) {
        String responseText = (String)response;
        handleResponse(responseText);
    }

    public void handleResponse(String loopContent) {
        Logger.info(loopContent);
        comment.expanded = false;
        try {
            VideoSubCommentBrowse resultPojo = VideoSubCommentBrowse.parseResponse(loopContent, comment.parentComment);
            if (resultPojo != null) {
                String returnText = StringUtils.extractErrorMessage(resultPojo.returnText);
                if ("#SUCCESS#".equals(resultPojo.returnFlag)) {
                    if (null != resultPojo.subComments && resultPojo.subComments.size() > 0) {
                        // Fewer than 30 replies, or none, sets the parent's btnShowFlag to 0. A
                        // batch of 30 or more leaves it unchanged.
                        if (resultPojo.subComments.size() < 30) {
                            comment.parentComment.btnShowFlag = 0;
                        }
                        // On the first page (cursor 0), the tapped reply, which already has a row,
                        // is taken out of the result so it is not shown twice.
                        if (request.cursorLocation == 0) {
                            // 游标为0时从结果中移除当前评论
                            resultPojo.subComments.remove(comment);
                        }
                        // If that removal empties the batch, nothing is bound or inserted.
                        if (resultPojo.subComments.size() > 0) {
                            // 绑定游标
                            comment.parentComment.bindSubComments(resultPojo.cursorLocation, resultPojo.subComments);
                            // 添加数据
                            int index = fragment.commentAdapter.getData().indexOf(comment);
                            // Replies go right after the tapped row, or are appended when it is
                            // the last row, e.g. index 9 of 10.
                            if (index < fragment.commentAdapter.getData().size() - 1) {
                                fragment.commentAdapter.addData(index + 1, resultPojo.subComments);
                            } else {
                                fragment.commentAdapter.addData(resultPojo.subComments);
                            }
                        }
                    } else {
                        comment.parentComment.btnShowFlag = 0;
                    }
                } else {
                    ToastUtils.showToastText(fragment.context, returnText);
                }
            }
        } catch (Exception e) {
            // Parse and list errors are only printed, and no toast is shown here.
            e.printStackTrace();
        }
        fragment.commentAdapter.refreshData();
    }
}
