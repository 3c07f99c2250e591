/*
 * Watches layout passes of a view in DynamicCommentFragment and reports each new height to the
 * fragment's commentListener, skipping passes where the height equals emojiPanelHeight. The first
 * height seen becomes emojiPanelHeight, and keyboardHeight is taken from the first later drop.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DynamicCommentFragment owner;

    final View view;

    KeyboardLayoutListener(DynamicCommentFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // 获取布局在窗口中的位置
        int[] location = new int[2];
        owner.commentBgLayout.getLocationInWindow(location);

        int bottom = view.getHeight();
        if (owner.emojiPanelHeight == bottom) {
            return;
        }
        // 第一次记录表情面板初始高度
        if (owner.emojiPanelHeight == 0) {
            owner.emojiPanelHeight = bottom;
        }
        // 只有第一次记录键盘高度
        if (owner.keyboardHeight == 0) {
            // On the very first pass this yields 0, since emojiPanelHeight was just set to the
            // same height. On a later pass from 1800 down to 1100, it stores 700.
            owner.keyboardHeight = owner.emojiPanelHeight - view.getHeight();
        }
        int currentHeight = view.getHeight();
        // 通知监听者高度改变
        if (owner.commentListener != null) {
            owner.commentListener.onCommentPosition(currentHeight);
        }
    }
}
