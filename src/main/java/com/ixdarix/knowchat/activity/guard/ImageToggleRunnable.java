/*
 * Moves the highlight to the frame at the activity's current selectedIndex. It shows that frame's
 * second child and hides the same child in the previous frame, treating frame 5 as the one before
 * frame 0.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class ImageToggleRunnable implements Runnable {
    @Override
    public void run() {
        FrameLayout child1 = owner.activity.photoFrames.get(owner.activity.selectedIndex);
        ImageView backImageView2 = (ImageView) child1.getChildAt(1);
        backImageView2.setVisibility(View.VISIBLE);
        ImageView backImageView4;
        // Example: selectedIndex 0 hides frame 5's child, and selectedIndex 3 hides frame 2's. The
        // index is read at run time, after FreeLeadPagerRunnable has advanced it.
        if (owner.activity.selectedIndex == 0) {
            FrameLayout child2 = owner.activity.photoFrames.get(5);
            ImageView backImageView3 = (ImageView) child2.getChildAt(1);
            backImageView3.setVisibility(View.INVISIBLE);
        } else {
            FrameLayout child3 = owner.activity.photoFrames.get(owner.activity.selectedIndex - 1);
            backImageView4 = (ImageView) child3.getChildAt(1);
            backImageView4.setVisibility(View.INVISIBLE);
        }
    }

    final FreeLeadPagerRunnable owner;
    ImageToggleRunnable(FreeLeadPagerRunnable pager) {
        owner = pager;
    }
}
