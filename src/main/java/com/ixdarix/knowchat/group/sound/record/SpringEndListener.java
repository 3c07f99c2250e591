/*
 * Ends the restart animation by sending the fragment back to idle; the canceled flag is not
 * checked, so this runs whether or not the animation finished normally.
 */
package com.ixdarix.knowchat.group.sound.record;

import androidx.dynamicanimation.animation.DynamicAnimation;

class SpringEndListener implements DynamicAnimation.OnAnimationEndListener {
    final RestartClickListener restartListener;
    SpringEndListener(RestartClickListener restartListener) {
        this.restartListener = restartListener;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        restartListener.fragment.abortRecording();
    }
}
