/*
 * Sets a given bitmap on ZoomableImageView when run, so the call can be queued, for example with
 * View.post, and carried out on the thread that runs that queue.
 */
package com.ixdarix.knowchat.view;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {

    final ZoomableImageView view;
    final Bitmap bitmap;

    SetBitmapRunnable(final ZoomableImageView view, final Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }

}
