/*
 * Animates ZoomableImageView's scale linearly around a fixed focus point, one frame per run, and
 * posts itself again until the elapsed time reaches duration.
 */
package com.ixdarix.knowchat.view;

class ZoomAnimationRunnable implements Runnable {

    final ZoomableImageView view;
    final float duration;
    final long startTime;
    final float scaleDelta;
    final float startScale;
    final float focusX;
    final float focusY;

    ZoomAnimationRunnable(final ZoomableImageView view, final float duration, final long startTime,
                          final float startScale, final float scaleDelta,
                          final float focusX, final float focusY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(duration, now - startTime);
        // scaleDelta is a change per millisecond. With startScale 1, scaleDelta 0.005 and duration
        // 200, a frame at 100 ms zooms to 1.5, and the last frame, capped at 200 ms, zooms to 2.0.
        float newScale = startScale + scaleDelta * currentMs;
        view.zoomTo(newScale, focusX, focusY);
        if (currentMs < duration) {
            view.post(this);
        }
    }
}
