/*
 * Requests a redraw of ZoomableImageView through postInvalidate, which may be called from any
 * thread.
 */
package com.ixdarix.knowchat.view;

class ViewInvalidateRunnable implements Runnable {

    final ZoomableImageView view;

    ViewInvalidateRunnable(final ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.postInvalidate();
    }
}
