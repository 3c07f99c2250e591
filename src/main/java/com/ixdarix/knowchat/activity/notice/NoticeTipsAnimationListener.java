/*
 * Repeats the tips animation: each time it ends, the same Animation is restarted on tipsText after
 * a delay read from encrypted preferences.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.animation.Animation;

import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class NoticeTipsAnimationListener implements Animation.AnimationListener {

    final NoticePersonActivity activity;
    final Animation animation;

    NoticeTipsAnimationListener(NoticePersonActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 配置值以秒为单位，默认3秒
        if (StringUtils.isNotEmpty(EncryptedPrefs.getString("TIPS_SHOW_TIME"))) {
            // The setting is in seconds, so "5" gives 5000 ms; with no value, the default is 3000
            // ms.
            activity.loadingTimeoutMs = NumberUtils.toInt(EncryptedPrefs.getString("TIPS_SHOW_TIME")) * 1000;
        } else {
            activity.loadingTimeoutMs = 3000;
        }

        // The offset is recomputed at every end, so a changed setting takes effect on the next
        // cycle.
        this.animation.setStartOffset(activity.loadingTimeoutMs);
        activity.tipsText.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
