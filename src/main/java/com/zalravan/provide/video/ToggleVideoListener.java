/*
 * Swipe handler on the dialer's fling view. Swipes in both directions call onToggleVideo with the
 * boolean saved under VIDEO_TOGGLE_KEY; the saved value is read on each swipe and is not flipped
 * here.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.view.FlingView;

class ToggleVideoListener implements FlingView.OnDirectionListener {

    final NimVideoDialerActivity dialer;

    ToggleVideoListener(NimVideoDialerActivity dialer) {

        this.dialer = dialer;
    }

    @Override
    public void onSwipeLeft() {
        dialer.onToggleVideo(PreferenceHelper.EncryptedPrefs.getBoolean(com.ixdarix.knowchat.AppConstants.VIDEO_TOGGLE_KEY));
    }

    @Override
    public void onSwipeRight() {
        dialer.onToggleVideo(PreferenceHelper.EncryptedPrefs.getBoolean(com.ixdarix.knowchat.AppConstants.VIDEO_TOGGLE_KEY));
    }
}
