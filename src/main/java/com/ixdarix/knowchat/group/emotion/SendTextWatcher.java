/*
 * Shows or hides the publish button as the story input changes, animating each transition.
 */
package com.ixdarix.knowchat.group.emotion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdarix.knowchat.R;

class SendTextWatcher implements TextWatcher{
    final SelectEmotionFragment fragment;

    SendTextWatcher(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty. The dismiss animation starts only while the button
        // is visible, and it is given a listener built from this watcher.
        if (s.toString().trim().length() == 0) {
            if (fragment.publishView.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.notice_person_send_btn_dismiss_anim);
                animation.setAnimationListener(new VisibilityAnimationListener(this));
                fragment.publishView.startAnimation(animation);
            }
        } else if (fragment.publishView.getVisibility() != View.VISIBLE) {
            fragment.publishView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.notice_person_send_btn_show_anim);
            fragment.publishView.startAnimation(animation);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
