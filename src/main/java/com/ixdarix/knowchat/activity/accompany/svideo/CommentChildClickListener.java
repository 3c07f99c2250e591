/*
 * Routes taps on a comment row's child views to the owning dialog. Delete runs an audit whose
 * success callback prunes the row. Load-more fetches replies, the avatar opens the author's home
 * page, and the praise icon toggles the like locally before sending the matching request. Every
 * action reads context and ids from the dialog, so the dialog must be set up first.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoCommentAudit;
import com.ixdarix.knowchat.entity.VideoCommentPraiseDecrease;
import com.ixdarix.knowchat.entity.VideoCommentPraiseIncreaseRequest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class CommentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final VideoCommentDialog fragment;

    CommentChildClickListener(VideoCommentDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // A null item or a row that is not a VideoItem does nothing, as does any view id not
        // handled below.
        if (item instanceof VideoItem) {
            VideoItem comment = (VideoItem) item;
            switch (view.getId()) {
                // 删除自己的评论
                case R.id.ivDelete: {
                    // On success CommentDeleteCallback removes this row from the adapter data,
                    // along with a top-level row's loaded replies, and lowers the header count by
                    // the number of rows removed.
                    new VideoCommentAudit().audit(fragment.context, comment.commentId, fragment.currentUserId, new CommentDeleteCallback(this));
                    break;
                }
                // 加载更多评论
                case R.id.tvLoadMoreSubComment: {
                    fragment.loadSubComments(comment, position);
                    break;
                }
                // 头像跳转
                case R.id.ivCommentUserIcon: {
                    // 跳转个人主页
                    PersonHomeActivity.startWithEnterType(fragment.context, comment.memberId, 4);
                    break;
                }
                case R.id.ivPraiseState: {
                    // 改变UI
                    if (comment.praiseState == 1) {
                        // A praiseState of 1 counts as liked. Any other value is treated as not
                        // liked and becomes 1. The count never drops below zero, so 3 becomes 2
                        // and 0 stays 0.
                        comment.praiseState = 0;
                        comment.praisedNumber = comment.praisedNumber > 0 ? comment.praisedNumber - 1 : 0;
                        new VideoCommentPraiseDecrease(fragment.videoId, fragment.videoMemberId, comment, fragment.currentUserId).send(fragment.context);
                    } else {
                        comment.praiseState = 1;
                        comment.praisedNumber++;
                        new VideoCommentPraiseIncreaseRequest(fragment.videoId, fragment.videoMemberId, comment, fragment.currentUserId).sendRequest(fragment.context);
                    }
                    // Rebinds only this row, so the new state shows at once without waiting for
                    // the request.
                    fragment.commentAdapter.notifyItemChanged(position);
                    break;
                }
            }
        }

    }
}
