/*
 * Animation-done callback that counts finished photo flips on FreeLeadDialogActivity and chains
 * them, starting the next flip until six have finished.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;
import android.widget.FrameLayout;

class FreeLeadPageCallback implements FreeLeadDialogActivity.AnimationDoneCallback {
    @Override
    public void onDone() {
        activity.photoIndex++;
        // Example: photoIndex 5 becomes 6, so it resets to 0, the selected frame's second child is
        // shown and cycling restarts; from 2 it becomes 3 and the next flip starts.
        if (activity.photoIndex == 6) {
            activity.photoIndex = 0;
            FrameLayout child = activity.photoFrames.get(activity.selectedIndex);
            View backImageView = child.getChildAt(1);
            backImageView.setVisibility(View.VISIBLE);
            activity.startCyclingPhotos();
        } else {
            activity.flipCurrentPhoto();
        }
    }

    final FreeLeadDialogActivity activity;
    FreeLeadPageCallback(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }
}
