/*
 * Applies the server reply to a comment sent by VideoCommentDialog.postComment. On success the
 * locally built comment takes the server's commentId and goes into the list, at the top or under
 * its parent. The count then rises by one, an analytics event is logged and a toast is shown.
 * Other flags show a failure text or the server's message, and the ring is hidden on every path,
 * including exceptions.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoCommentIncrease;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class CommentPostListener implements Response.Listener {

    CommentPostListener(VideoCommentDialog videoCommentDialog, VideoItem videoComment) {
        fragment = videoCommentDialog;
        comment = videoComment;
    }

    final VideoCommentDialog fragment;
    final VideoItem comment;

    @Override
    public void onResponse(Object response) {
        String responseText = (String)response;
        handleResponse(responseText);
    }

    public void handleResponse(String responseText) {
        try {
            Logger.info(responseText);
            // A null parse result skips all list and toast work, and only the ring is hidden.
            VideoCommentIncrease resultPojo = VideoCommentIncrease.parse(responseText);
            if (resultPojo != null) {
                String returnText = StringUtils.extractErrorMessage(resultPojo.returnText);
                if ("#SUCCESS#".equals(resultPojo.returnFlag)) {
                    // The server id is copied in before insertion, so later reply or delete
                    // actions on this row carry it.
                    comment.commentId = resultPojo.commentId;
                    // 添加成功后就2件事
                    // 1. 刷新评论列表
                    // 2. 更新评论数
                    // 第一：刷新评论列表
                    // 1.1 如果不是回复就直接加第一个评论就可以了
                    if (comment.parentComment == null) {
                        // A top-level comment goes to the top of the list, and scrollToPosition(0) is called
                        // on the list with position 0.
                        fragment.commentAdapter.insertData(0, comment);
                        fragment.commentRecyclerView.scrollToPosition(0);
                    } else {
                        // 挂到父评论下
                        comment.parentComment.addSubComment(comment);
                        // 添加数据
                        int index = fragment.commentAdapter.getData().indexOf(comment.parentComment);
                        // If the parent is no longer in the list, the reply stays attached to it
                        // but gets no row.
                        if (index >= 0) {
                            // The reply goes directly below its parent, ahead of replies already
                            // shown. If the parent is the last row, e.g. index 4 of 5 rows, it is
                            // appended instead.
                            if (index < fragment.commentAdapter.getData().size() - 1) {
                                fragment.commentAdapter.insertData(index + 1, comment);
                            } else {
                                fragment.commentAdapter.addData(comment);
                            }
                        }
                    }
                    // 第二：更新评论数
                    // 2.1 评论数+1
                    fragment.commentCount = fragment.commentCount + 1;
                    // Raised locally by one rather than read from the reply, unlike the delete
                    // path.
                    fragment.updateCommentCount(fragment.commentCount);

                    Map<String, Object> map = new HashMap<>();
                    map.put("Evaluation_Access", "小视频");
                    Analytics.trackWithProperties("EvaluationMoments", map);

                    ToastUtils.showToastText(fragment.context, "评论成功");


                } else if ("#FAILURE#".equals(resultPojo.returnFlag)) {
                    ToastUtils.showToastText(fragment.context, "网络开小差啦，评论失败!");
                } else {
                    ToastUtils.showToastText(fragment.context, returnText);
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or updating the list gets the same toast as a network
            // failure.
            e.printStackTrace();
            ToastUtils.showToastText(fragment.context, "网络开小差啦，评论失败!");
        }
        fragment.progressView.setVisibility(View.GONE);
    }
}
