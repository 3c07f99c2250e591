/*
 * Handles a tap on a comment row in the dynamic's detail screen. Tapping another member's comment
 * makes it the activity's reply target and opens the keyboard on the comment input with a "回复
 * nickname：" hint. Tapping one's own comment changes nothing.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.utils.KeyboardUtils;

class CommentClickListener implements BaseQuickAdapter.OnItemClickListener {
    final DynamicDetailActivity activity;

    CommentClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        synchronized (item) {
            if (item instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) item;
                // Compares against the activity's own member ID, so myMemberId must be non-null
                // before any tap. An own comment returns early and leaves any earlier replyTarget
                // in place.
                if (activity.myMemberId.equals(commentItem.memberId)) {//点击的是自己
                    return;
                }
                //点击的是别人, 设置回复对象信息, 并提示输入回复内容
                activity.replyTarget = commentItem;

                activity.commentInput.setHint("回复 " + activity.replyTarget.nickname + "：");
                // Focus is requested first so the soft keyboard shown next attaches to the comment
                // input.
                activity.commentInput.requestFocus();
                KeyboardUtils.showSoftInput(activity.commentInput);
            }
        }
    }
}
