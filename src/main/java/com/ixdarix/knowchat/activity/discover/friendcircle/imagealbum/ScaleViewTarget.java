/*
 * Glide target that shows the loaded drawable in the page's ImageView and hides that page's
 * progress bar. It hides the bar whether the load succeeds or fails, so the spinner never stays
 * visible after a request ends.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class ScaleViewTarget extends com.bumptech.glide.request.target.DrawableImageViewTarget {
    final ReleaseDynamicPicBrowseActivity.ScaleView scaleView;

    ScaleViewTarget(ReleaseDynamicPicBrowseActivity.ScaleView scaleView, ImageView imageView) {
        super(imageView);
        this.scaleView = scaleView;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        // The superclass call comes first so any error drawable is set before the spinner goes
        // away.
        super.onLoadFailed(drawable);
        this.scaleView.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // The drawable is put on the view by the superclass before the progress bar is hidden.
        super.onResourceReady(drawable, transition);
        this.scaleView.progressBar.setVisibility(View.GONE);
    }
}
