/*
 * Shows or hides the detail activity's send button as the comment text changes. Text that is empty
 * after trimming plays the dismiss animation, and SendButtonAnimationListener sets the button GONE
 * when it ends. Non-empty text makes the button visible and plays the show animation.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;

class SendButtonTextWatcher extends SimpleTextWatcher {
    final DynamicDetailActivity activity;

    SendButtonTextWatcher(DynamicDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty: "   " gives length 0 and hides the
        // button.
        String sText = s.toString().trim();
        int len = sText.length();
        if (len == 0) {//输入框无数据
            // Only a visible button is animated out. Its visibility changes only when the
            // animation ends.
            if (activity.sendButton.getVisibility() == View.VISIBLE) {//发表按钮显示中
                Animation anim = AnimationUtils.loadAnimation(activity.activityContext, R.anim.notice_person_send_btn_dismiss_anim);
                anim.setAnimationListener(new SendButtonAnimationListener(this));
                activity.sendButton.startAnimation(anim);
            }
        } else {//输入框有数据
            // Guarded so further typing while the button is already shown does not replay the show
            // animation.
            if (activity.sendButton.getVisibility() != View.VISIBLE) {//发表按钮未显示
                activity.sendButton.setVisibility(View.VISIBLE);
                activity.sendButton.startAnimation(AnimationUtils.loadAnimation(activity.activityContext, R.anim.notice_person_send_btn_show_anim));
            }
        }
    }
}
