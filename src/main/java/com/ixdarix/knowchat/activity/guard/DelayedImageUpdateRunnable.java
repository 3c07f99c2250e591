/*
 * Runnable posted by FreeLeadResponseListener that stops the photo scheduler and flips the frame
 * at the activity's selectedIndex to the returned cover image.
 */
package com.ixdarix.knowchat.activity.guard;

import android.widget.FrameLayout;
import android.widget.ImageView;

class DelayedImageUpdateRunnable implements Runnable {
    @Override
    public void run() {
        // The null check lets this run even when the scheduler was already shut down and cleared
        // on another path.
        if (owner.activity.scheduler != null) {
            owner.activity.scheduler.shutdown();
            owner.activity.scheduler = null;
        }
        FreeLeadDialogActivity.AnimationDoneCallback callback = null;
        // selectedIndex is read when the runnable runs, not when it was posted.
        FrameLayout frame1 = owner.activity.photoFrames.get(owner.activity.selectedIndex);
        owner.activity.flipPhoto((ImageView) frame1.getChildAt(0), text, callback);
    }

    final FreeLeadResponseListener owner;
    final String text;
    DelayedImageUpdateRunnable(FreeLeadResponseListener owner, String url) {
        this.owner = owner;
        text = url;
    }
}
