/*
 * Loops the dialer's forbid-tips animation. Whenever it ends, the delay is re-read from the
 * TIPS_SHOW_TIME preference in seconds and converted to milliseconds, e.g. "5" gives 5000, falling
 * back to 3000 when unset. The delay is stored in defaultDelayMs, and the same animation restarts
 * on forbidTipsView after that offset.
 */
package com.zalravan.provide.audio;

import android.view.animation.Animation;

import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class DialerTipsAnimationListener implements Animation.AnimationListener {
    final NimAudioDialerActivity activity;
    final Animation animation;

    DialerTipsAnimationListener(NimAudioDialerActivity activity, Animation animation){
        this.activity=activity;
        this.animation=animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(StringUtils.isNotEmpty(PreferenceHelper.getString("TIPS_SHOW_TIME")))
            activity.defaultDelayMs = NumberUtils.toInt(PreferenceHelper.getString("TIPS_SHOW_TIME"))*1000;
        else
            activity.defaultDelayMs = 3000;
        this.animation.setStartOffset(activity.defaultDelayMs);
        activity.forbidTipsView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
