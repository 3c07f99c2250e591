/*
 * Handles the reply to a delete-comment request. On a success flag it takes the total from the
 * server's count, updates the count text and the label, removes the comment from the adapter data
 * and refreshes. A non-success flag toasts the extracted server error, and an unparsable reply
 * toasts a fixed failure message.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.entity.DynamicCommentDecreaseRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CommentDeleteSuccessListener implements Response.Listener<String> {

    final DynamicDetailActivity activity;
    final CommentItem comment;

    CommentDeleteSuccessListener(DynamicDetailActivity dynamicDetailActivity, CommentItem commentItem) {
        this.activity = dynamicDetailActivity;
        this.comment = commentItem;
    }

    @Override
    public void onResponse(String s) {
        handleDeleteCommentResponse(s);
    }

    public void handleDeleteCommentResponse(String result) {
        DynamicCommentDecreaseRequest pack = DynamicCommentDecreaseRequest.parseResponse(result);
        if (pack != null) {
            if ("#SUCCESS#".equals(pack.returnFlag)) {
                // The total is replaced by the server's commentedNumber rather than decremented,
                // so it matches the server after the delete.
                activity.commentTotal = NumberUtils.toInt(pack.commentedNumber);
                activity.commentCountText.setText(activity.commentTotal == 0 ? "   " : NumberUtils.formatCountRounded(activity.commentTotal));
                activity.allCommentsText.setVisibility(activity.commentTotal == 0 ? View.INVISIBLE : View.VISIBLE);
                // A depth-0 comment's replies are separate rows in the same data list, so they are
                // removed too. Otherwise they would stay on screen without their parent.
                if (comment.commentDepth == 0 && comment.subComments != null) {
                    activity.commentAdapter.getData().removeAll(comment.subComments);
                }
                activity.commentAdapter.getData().remove(comment);
                activity.commentAdapter.refreshList();
            } else {
                ToastUtils.showToastText(activity.activityContext, StringUtils.extractErrorMessage(pack.returnText));
            }
        } else {
            ToastUtils.showToastText(activity.activityContext, "网络开小差啦，删除评论失败！");
        }
    }
}
