/*
 * Animates a fling on ZoomableImageView one frame per run. Each run measures the time since
 * startTime, capped at duration, and asks view.easeOut for the eased offset from 0 toward endX and
 * endY. It then moves the image by the change since the previous frame, recentres it, and posts
 * itself again until the duration is reached.
 */
package com.ixdarix.knowchat.view;

class FlingRunnable implements Runnable {

    final ZoomableImageView view;
    final float duration;
    final long startTime;
    final float endX;
    final float endY;
    float lastX;
    float lastY;

    FlingRunnable(final ZoomableImageView view, final float duration, final long startTime,
                         final float endX, final float endY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.endX = endX;
        this.endY = endY;
        this.lastX = 0;
        this.lastY = 0;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(duration, now - startTime);
        float x = view.easeOut(currentMs, 0, endX, duration);
        float y = view.easeOut(currentMs, 0, endY, duration);
        // Only the delta is applied, so the total moved equals the latest eased offset; for
        // example, offsets of 30 and then 45 translate by 30 and then 15.
        view.postTranslate(x - lastX, y - lastY);
        view.center(true, true, false);
        lastX = x;
        lastY = y;
        if (currentMs < duration) {
            view.post(this);
        }
    }
}
