/*
 * Item click handler for the visitor list. It looks up the clicked visitor and, only when the
 * visitor's commentId converts to 10000 or more, opens NoticePersonActivity with the tag "邂逅", the
 * commentId, the member id, and the content.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.entity.VideoCommentInfo;
import com.ixdarix.knowchat.utils.NumberUtils;

class VisitorNoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MineVisitorListActivity activity;

    VisitorNoticeItemClickListener(MineVisitorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int id) {
        // The position is used as an index into visitorItems, which assumes that list matches the
        // adapter's order.
        VideoCommentInfo visitor = activity.visitorItems.get(id);
        // For example, a commentId of "12345" opens the screen, while "9999" does nothing.
        if (NumberUtils.toLong(visitor.commentId) >= 10000) {
            NoticePersonActivity.launch(activity, "邂逅", visitor.commentId, visitor.memberId, visitor.content);
        }
    }
}
