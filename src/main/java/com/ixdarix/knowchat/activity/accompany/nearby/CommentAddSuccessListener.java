/*
 * Handles the server reply to an add-comment request. A success flag with a non-empty new comment
 * id gives the pending comment its id, inserts it into the detail activity's comment adapter and
 * bumps the visible comment count. The adapter, the counter and the two text views all belong to
 * the activity and are changed here. Any other outcome only shows a toast: the server's extracted
 * error text for a non-success flag, otherwise a fixed network-failure message.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.entity.DynamicCommentIncreaseRequest;
import com.ixdarix.knowchat.utils.AnalyticsUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.HashMap;

class CommentAddSuccessListener implements Response.Listener<String> {

    final DynamicDetailActivity activity;
    final CommentItem comment;

    CommentAddSuccessListener(DynamicDetailActivity dynamicDetailActivity, CommentItem commentItem) {
        this.activity = dynamicDetailActivity;
        this.comment = commentItem;
    }

    @Override
    public void onResponse(String s) {
        handleAddCommentResponse(s);
    }

    public void handleAddCommentResponse(String result) {
        DynamicCommentIncreaseRequest pack = DynamicCommentIncreaseRequest.parseResponse(result);
        if (pack != null) {
            if ("#SUCCESS#".equals(pack.returnFlag)) {
                if (StringUtils.isNotEmpty(pack.dynamicCommentId)) {
                    ToastUtils.showToastText(activity.activityContext, "评论成功！");
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("Evaluation_Access", "动态");
                    AnalyticsUtils.trackWithProperties("EvaluationMoments", attributes);
                    synchronized (pack) {
                        // The id is set before insertion so that row actions such as delete, which
                        // send comment.commentId, can refer to this comment.
                        comment.commentId = pack.dynamicCommentId;
                        // Top-level comments go to index 0, so the newest shows first. A reply is
                        // attached to its parent and placed right after the parent's row: with the
                        // parent at index 4 of 10 rows, the reply lands at 5, while a parent in
                        // the last row gets the reply appended. If the parent is not in the list
                        // (index -1), the reply is only attached and gets no row.
                        if (comment.parentComment == null) {
                            activity.commentAdapter.addItemAt(0, comment);
                        } else {
                            comment.parentComment.addSubComment(comment);
                            int position = activity.commentAdapter.getData().indexOf(comment.parentComment);
                            if (position >= 0) {
                                if (position < activity.commentAdapter.getData().size() - 1) {
                                    activity.commentAdapter.addItemAt(position + 1, comment);
                                } else {
                                    activity.commentAdapter.addData(comment);
                                }
                            }
                        }
                        // The total is raised locally rather than read from the reply. A total of
                        // 0 shows blank spaces and hides the all-comments label.
                        activity.commentTotal++;
                        activity.commentCountText.setText(activity.commentTotal == 0 ? "   " : NumberUtils.formatCountRounded(activity.commentTotal));
                        activity.allCommentsText.setVisibility(activity.commentTotal == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToastText(activity.activityContext, "网络开小差啦，评论失败！");
                }
            } else {
                ToastUtils.showToastText(activity.activityContext, StringUtils.extractErrorMessage(pack.returnText));
            }
        } else {
            ToastUtils.showToastText(activity.activityContext, "网络开小差啦，评论失败！");
        }
    }
}
