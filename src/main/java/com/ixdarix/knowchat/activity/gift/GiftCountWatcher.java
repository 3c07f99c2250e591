/*
 * Watches the red-packet amount text in RedPacketInputDialog. It drops a leading zero by rewriting
 * outer.amountInput, then animates the dialog's send button out when the text is empty and in when
 * it is not.
 */
package com.ixdarix.knowchat.activity.gift;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;

class GiftCountWatcher extends SimpleTextWatcher {
    final RedPacketInputDialog outer;

    GiftCountWatcher(RedPacketInputDialog dialog) {
        outer = dialog;
    }


    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Only one leading "0" is removed per pass: "05" becomes "5", and "0" becomes empty, which
        // then hides the send button.
        if (input.startsWith("0")) {
            input = input.substring(1);
            outer.amountInput.setText(input);
        }

        if (input.length() == 0) {
            // The visibility checks keep the animations from replaying on every keystroke. The
            // hide animation runs only while the button is visible, and HideAnimationListener
            // receives this watcher for when that animation ends.
            if (outer.sendButton.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(outer.context, R.anim.notice_person_send_btn_dismiss_anim);
                animation.setAnimationListener(new HideAnimationListener(this));
                outer.sendButton.startAnimation(animation);
            }
        } else {
            if (outer.sendButton.getVisibility() != View.VISIBLE) {
                outer.sendButton.setVisibility(View.VISIBLE);
                outer.sendButton.startAnimation(AnimationUtils.loadAnimation(outer.context, R.anim.notice_person_send_btn_show_anim));
            }
        }

    }
}
