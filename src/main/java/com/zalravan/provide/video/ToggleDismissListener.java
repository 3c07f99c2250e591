/*
 * Swipe handler for the guide fragment. A swipe left and a swipe right do the same three steps in
 * order: turn video off through onToggleVideo(false), dismiss the guide, and save
 * VIDEO_GAUSSIAN_GUIDE_SHOW as true in encrypted preferences.
 */
package com.zalravan.provide.video;

import com.zalravan.dimguide.DimGuideFragment;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.view.FlingView;

class ToggleDismissListener implements FlingView.OnDirectionListener {

    final NimVideoDialerActivity dialer;
    final DimGuideFragment dialog;

    ToggleDismissListener(NimVideoDialerActivity dialer, DimGuideFragment dialog) {

        this.dialer = dialer;
        this.dialog = dialog;
    }

    @Override
    public void onSwipeLeft() {
        dialer.onToggleVideo(false);
        dialog.dismiss();
        PreferenceHelper.EncryptedPrefs.putBoolean(ConfigKeys.VIDEO_GAUSSIAN_GUIDE_SHOW, true);
    }

    @Override
    public void onSwipeRight() {
        dialer.onToggleVideo(false);
        dialog.dismiss();
        PreferenceHelper.EncryptedPrefs.putBoolean(ConfigKeys.VIDEO_GAUSSIAN_GUIDE_SHOW, true);
    }
}
