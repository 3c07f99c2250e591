/*
 * Glide target that draws the loaded bitmap into the image view and only then starts the
 * activity's countdown timer, so loading time does not count; on a failed load Glide does not call
 * onResourceReady, so no countdown starts here.
 */
package com.ixdarix.knowchat.activity.notice;

import android.graphics.Bitmap;
import android.widget.ImageView;

class PaidImageViewTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final PaidImageTouchListener touchListener;

    PaidImageViewTarget(PaidImageTouchListener touchListener, ImageView view) {
        super(view);
        this.touchListener = touchListener;
    }

    @Override
    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @androidx.annotation.Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        super.onResourceReady(resource, transition);

        touchListener.activity.countDownTimer.start();
    }
}
