/*
 * When the bounce on the words switch ends, moves the fragment to its next resource. The canceled
 * flag is not checked, so a canceled bounce also advances.
 */
package com.ixdarix.knowchat.group.sound.record;

import androidx.dynamicanimation.animation.DynamicAnimation;

class SubmitAnimEndListener implements DynamicAnimation.OnAnimationEndListener {


    final SubmitClickListener clickListener;

    SubmitAnimEndListener(SubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        clickListener.fragment.playNextResource();
    }

}
