/*
 * Dispatches taps on child views inside a comment row by view id. The avatar opens the commenter's
 * profile page. The delete icon sends the comment id and the current member id through
 * CommentAuditor, with an ItemRemovedListener as callback. The load-more text asks the activity to
 * load more replies for the comment at that row index.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.CommentAuditor;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class CommentItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final DynamicDetailActivity activity;

    CommentItemChildClickListener(DynamicDetailActivity dynamicDetailActivity) {
        this.activity = dynamicDetailActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
        Object item = adapter.getItem(index);
        synchronized (item) {
            // Items that are not a CommentItem, and taps on any other view id, are ignored.
            if (item instanceof CommentItem) {
                CommentItem comment = (CommentItem) item;
                switch (view.getId()) {
                    case R.id.ivCommentIconImage:
                        PersonHomeActivity.startWithEnterType(activity.activityContext, comment.memberId, 3);
                        break;
                    case R.id.ivDelete:
                        CommentAuditor deleteCommentPack = new CommentAuditor();
                        deleteCommentPack.submitAudit(activity.activityContext, comment.commentId, activity.myMemberId, new ItemRemovedListener(this));
                        break;
                    case R.id.tvLoadMoreSubComment:
                        activity.loadMoreReplies(comment, index);
                        break;
                }
            }
        }
    }
}
