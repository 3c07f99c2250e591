/*
 * Routes comment actions from a DynamicCommentFragment back to DynamicListActivity for the one
 * Dynamic it was built with: submitted text goes to sendComment, and a reported item position
 * scrolls the list.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.activity.accompany.nearby.DynamicCommentFragment;
import com.ixdarix.knowchat.entity.Dynamic;

/**
 * 动态评论提交与条目刷新的回调
 */
class DynamicActionListener implements DynamicCommentFragment.OnCommentSubmitListener {

    final DynamicListActivity activity;
    final Dynamic dynamic;

    DynamicActionListener(DynamicListActivity activity, Dynamic dynamic) {
        this.activity = activity;
        this.dynamic = dynamic;
    }

    @Override
    public void onCommentSubmit(String content) {
        // When no Dynamic was given, the submitted text is dropped.
        if (dynamic != null) {
            activity.sendComment(dynamic, content);
        }
    }

    @Override
    public void onCommentPosition(int itemPos) {
        // Skipped until the layout manager exists; itemPos is converted by computeScrollOffset
        // before the scroll.
        if (activity.layoutManager != null) {
            // The row scrolled to is the activity's clickedPosition; itemPos only sets the offset.
            activity.layoutManager.scrollToPositionWithOffset(activity.clickedPosition, activity.computeScrollOffset(itemPos));
        }
    }
}
