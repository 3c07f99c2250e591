/*
 * Opens the dynamic detail screen when a comment or praise notice in NoticeDynamicActivity is
 * tapped. The tapped position is stored on the activity first, and the activity's pendingText and
 * pendingTag are passed through to the detail screen.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailActivity;
import com.ixdarix.knowchat.entity.notice.NoticeBodyDynamicComment;
import com.ixdarix.knowchat.entity.notice.NoticeBodyDynamicPraise;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.utils.StringUtils;

class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final NoticeDynamicActivity activity;

    NoticeItemClickListener(NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored for every tap, including rows whose type opens nothing.
        activity.selectedPosition = position;
        NoticeDetail detail = (NoticeDetail) adapter.getItem(position);
        if (detail.body instanceof NoticeBodyDynamicComment) {
            NoticeBodyDynamicComment body = (NoticeBodyDynamicComment) detail.body;
            // The screen opens unless both the cover image and the introduction are blank; for
            // example, an empty cover with some introduction text still opens it.
            if (!(StringUtils.isBlank(body.coverImageSmall) && StringUtils.isBlank(body.dynamicIntroduction))) {
                // The first argument, "评论消息", labels the source as a comment notice; the praise
                // branch passes "点赞消息" instead.
                DynamicDetailActivity.start(activity.context,
                        "评论消息",
                        body.memberID,
                        body.dynamicID,
                        activity.pendingText,
                        activity.pendingTag);
            }
        } else if (detail.body instanceof NoticeBodyDynamicPraise) {
            NoticeBodyDynamicPraise body = (NoticeBodyDynamicPraise) detail.body;
            if (!(StringUtils.isBlank(body.coverImageSmall) && StringUtils.isBlank(body.dynamicIntroduction))) {
                DynamicDetailActivity.start(activity.context,
                        "点赞消息",
                        body.memberID,
                        body.dynamicID,
                        activity.pendingText,
                        activity.pendingTag);
            }
        }
    }
}
