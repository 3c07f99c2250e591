/*
 * Glide target that shows the loaded drawable in a page's ImageView and hides that page's progress
 * bar when loading ends. Its code is the same as ScaleViewTarget, hiding the bar on success and on
 * failure alike.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class ScaleViewTargetAlt extends com.bumptech.glide.request.target.DrawableImageViewTarget {
    final ReleaseDynamicPicBrowseActivity.ScaleView scaleView;

    ScaleViewTargetAlt(ReleaseDynamicPicBrowseActivity.ScaleView scaleView, ImageView imageView) {
        super(imageView);
        this.scaleView = scaleView;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        // The superclass sets any error drawable first, and only then is the spinner hidden.
        super.onLoadFailed(drawable);
        this.scaleView.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // The image is displayed by the superclass before the progress bar is hidden.
        super.onResourceReady(drawable, transition);
        this.scaleView.progressBar.setVisibility(View.GONE);
    }
}
