package com.ixdarix.knowchat.view.photoview;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * The zoomable image a PhotoGestureListener works on: its view, the shown photo's rectangle, its
 * scale steps, and the tap listeners to notify.
 */
public interface Attacher {

    ImageView getImageView();

    RectF getDisplayRect();

    OnPhotoTapListener getOnPhotoTapListener();

    OnViewTapListener getOnViewTapListener();

    float getScale();

    float getMinimumScale();

    float getMediumScale();

    float getMaximumScale();

    void setScale(float scale, float focalX, float focalY, boolean animate);

    /** A tap on the photo, at x and y as fractions of the shown photo. */
    interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap on the view outside the photo, in view pixels. */
    interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
