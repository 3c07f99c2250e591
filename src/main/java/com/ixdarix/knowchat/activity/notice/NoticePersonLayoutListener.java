/*
 * Keeps the message list scrolled to its last entry when the watched view changes height, but only
 * while the activity's firstLoad flag is set, and it hides the new-message alert at the same time.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

class NoticePersonLayoutListener implements View.OnLayoutChangeListener {
    private final NoticePersonActivity activity;

    NoticePersonLayoutListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A missing list, or one with zero or one message, needs no scrolling.
        if (this.activity.noticeDetails == null || this.activity.noticeDetails.size() <= 1) {
            return;
        }
        // Only height changes count: top 0→10 with bottom 500→510 keeps a height of 500 and is
        // ignored.
        if ((bottom - top) != (oldBottom - oldTop)) {
            if (this.activity.firstLoad) {
                this.activity.newMsgAlert.setVisibility(View.GONE);
                // 布局高度变化时滚动到最后一条消息
                this.activity.bodyList.scrollToPosition(this.activity.noticeDetails.size() - 1);
                // An instant jump followed by a smooth scroll to the same index; with 5 messages
                // both go to index 4.
                this.activity.bodyList.smoothScrollToPosition(this.activity.noticeDetails.size() - 1);
            }
        }
    }
}
