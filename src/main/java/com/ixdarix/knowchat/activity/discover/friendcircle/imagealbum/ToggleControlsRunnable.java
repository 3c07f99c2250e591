/*
 * Runnable that calls the browser activity's toggleViewVisibility on its root layout, but only
 * while controlsVisible is true.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

class ToggleControlsRunnable implements Runnable {
    final ReleaseDynamicPicBrowseActivity activity;

    ToggleControlsRunnable(ReleaseDynamicPicBrowseActivity releaseDynamicPicBrowseActivity) {
        this.activity = releaseDynamicPicBrowseActivity;
    }

    @Override
    public void run() {
        // When controlsVisible is false the run does nothing.
        if (this.activity.controlsVisible) {
            this.activity.toggleViewVisibility(this.activity.rootLayout);
        }
    }
}
