package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.animation.Animation;

/**
 * Plays after the record/mode tip swap animation and leaves the tips showing the current mode.
 */
class SVideoRecordAnimEndListener implements Animation.AnimationListener {

    final SVideoRecordActivity activity;

    SVideoRecordAnimEndListener (SVideoRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.recordTip.clearAnimation();
        activity.modeTip.clearAnimation();
        activity.recordButton.clearAnimation();

        // recordTip names the current button mode and modeTip names the other one the user can
        // switch to.
        if (activity.buttonMode == SVideoRecordButton.ButtonMode.LONG_PRESS) {
            activity.recordTip.setText("长按拍");
            activity.modeTip.setText("单击拍");
            activity.recordTip.setText("长按拍");
        } else {
            activity.recordTip.setText("单击拍");
            activity.modeTip.setText("长按拍");
            activity.recordTip.setText("单击拍");
        }

        // modeTip is enabled again only once the animation has ended.
        activity.modeTip.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
