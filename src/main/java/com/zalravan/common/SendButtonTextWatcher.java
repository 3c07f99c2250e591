/*
 * Shows or hides the fragment's send button, with animation, as the notice text changes. Text
 * containing only whitespace counts as empty because it is trimmed first.
 */
package com.zalravan.common;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;
import com.ixdarix.meeu.R;

class SendButtonTextWatcher extends SimpleTextWatcher
{
  final VideoCallNoticeFragment fragment;

  SendButtonTextWatcher(VideoCallNoticeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable) { String str = editable.toString().trim();

    if (str.length() == 0)
    {
      // 0 equals View.VISIBLE. The dismiss animation runs only on a visible button, and
      // HideAfterAnimationListener sets the button to GONE when the animation finishes.
      if (this.fragment.sendButton.getVisibility() == 0) {
        Animation animation = AnimationUtils.loadAnimation(this.fragment.context, R.anim.notice_person_send_btn_dismiss_anim);
        animation.setAnimationListener(new HideAfterAnimationListener(this));
        this.fragment.sendButton.startAnimation(animation);
      }
    } else if (this.fragment.sendButton.getVisibility() != 0) {
      // The button is made visible before the show animation starts so the animation is seen. A
      // button that is already visible is left alone, so further typing does not restart it.
      this.fragment.sendButton.setVisibility(View.VISIBLE);
      this.fragment.sendButton.startAnimation(AnimationUtils.loadAnimation(this.fragment.context, R.anim.notice_person_send_btn_show_anim));
    }
  }
}
