package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Glide target for a zoomable page. Whichever of the two overridden callbacks runs, it hides the
 * page's progress bar after the base handling.
 */
class ScaleViewTarget extends com.bumptech.glide.request.target.DrawableImageViewTarget {
    final ReleaseDynamicPicBrowseActivity.ScaleView scaleView;

    ScaleViewTarget(ReleaseDynamicPicBrowseActivity.ScaleView scaleView2, ImageView imageView) {
        super(imageView);
        this.scaleView = scaleView2;
    }

    @Override
    public void for__4(@Nullable Drawable drawable) {
        super.for__4(drawable);
        this.scaleView.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void do__9(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        super.do__9(drawable, transition);
        this.scaleView.progressBar.setVisibility(View.GONE);
    }
}
