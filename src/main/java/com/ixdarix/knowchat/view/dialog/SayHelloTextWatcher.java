/*
 * Switches the greeting dialog between suggestion mode and typing mode as the input changes. Empty
 * input shows the suggestion list and animates the send button out; any text hides the list and
 * animates the button in.
 */
package com.ixdarix.knowchat.view.dialog;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;

class SayHelloTextWatcher extends SimpleTextWatcher {

    final GreetingDialog dialog;

    SayHelloTextWatcher(GreetingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input of only spaces counts as empty.
        if (s.toString().trim().length() == 0) {
            dialog.helloRecycler.setVisibility(View.VISIBLE);
            // The visibility checks keep the animations from replaying on every keystroke in the
            // same mode.
            if (dialog.sendView.getVisibility() == View.VISIBLE) {
                Animation sendDismissAnim = AnimationUtils.loadAnimation(
                        dialog.context, R.anim.notice_person_send_btn_dismiss_anim);
                // The listener sets the button to GONE at the end, so it stays VISIBLE while the
                // animation plays.
                sendDismissAnim.setAnimationListener(new SayHelloSendAnimationListener(this));
                dialog.sendView.startAnimation(sendDismissAnim);
            }
        } else {
            dialog.helloRecycler.setVisibility(View.GONE);
            if (dialog.sendView.getVisibility() != View.VISIBLE) {
                // The button is made visible before its show animation starts, so the animation
                // can be seen.
                dialog.sendView.setVisibility(View.VISIBLE);
                Animation sendShowAnim = AnimationUtils.loadAnimation(
                        dialog.context, R.anim.notice_person_send_btn_show_anim);
                dialog.sendView.startAnimation(sendShowAnim);
            }
        }
    }
}
