package com.zalravan.provide.video;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * Shows the callee's cover image behind the dial-waiting screen of the given fragment.
 */
class BeautyImageTarget extends DrawableImageViewTarget {
    final DialWaitingFragment fragment;

    BeautyImageTarget(DialWaitingFragment fragment, ImageView imageView) {
        super(imageView);
        this.fragment = fragment;
    }
}
