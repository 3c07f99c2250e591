/*
 * When the animation starts, makes the home fragment's reminder layout visible and shows the
 * captured name in the reminder text view; nothing happens on end.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PersonNameAnimatorListener extends AnimatorListenerAdapter {
    final PersonHomeFragment fragment;
    final String name;

    PersonNameAnimatorListener(PersonHomeFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.remindsLayout.setVisibility(View.VISIBLE);
        fragment.tvHomeReminds.setText(name);

    }
}
