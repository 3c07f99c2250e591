/*
 * Shows or hides the send button as the input text changes, and moves the emoji toggle's right
 * margin to make room. Text that is empty after trimming hides the button with a dismiss
 * animation, and that animation's listener sets it GONE at the end. Any other text shows the
 * button with a show animation.
 */
package com.ixdarix.knowchat.activity.notice;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * 发送信息的编辑监听
 */
class SendButtonTextWatcher extends SimpleTextWatcher {
    final NoticePersonActivity activity;

    SendButtonTextWatcher(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() == 0) {
            // The visibility check keeps the animation from restarting on every keystroke;
            // whitespace-only input such as "  " counts as empty.
            if (activity.sendText.getVisibility() == View.VISIBLE) {
                ((FrameLayout.LayoutParams) activity.emojiOption.getLayoutParams()).rightMargin = DisplayUtil.dipToPx(activity.appContext, 12.0F);
                Animation dismissAnim = AnimationUtils.loadAnimation(activity.appContext, R.anim.notice_person_send_btn_dismiss_anim);
                dismissAnim.setAnimationListener(new SendButtonDismissListener(this));
                activity.sendText.startAnimation(dismissAnim);
            }
        } else {
            // The margin widens from 12 dp to 72 dp, and the button is made visible before its
            // show animation starts so the animation can be drawn.
            if (activity.sendText.getVisibility() != View.VISIBLE) {
                ((FrameLayout.LayoutParams) activity.emojiOption.getLayoutParams()).rightMargin = DisplayUtil.dipToPx(activity.appContext, 72.0F);
                activity.sendText.setVisibility(View.VISIBLE);
                Animation showAnim = AnimationUtils.loadAnimation(activity.appContext, R.anim.notice_person_send_btn_show_anim);
                activity.sendText.startAnimation(showAnim);
            }
        }
    }
}
