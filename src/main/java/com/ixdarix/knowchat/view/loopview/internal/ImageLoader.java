package com.ixdarix.knowchat.view.loopview.internal;

import android.widget.ImageView;

/**
 * Loads one banner picture into its ImageView (resId: the placeholder to show meanwhile).
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String url, int resId);
}
