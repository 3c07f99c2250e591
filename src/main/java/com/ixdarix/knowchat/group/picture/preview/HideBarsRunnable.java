package com.ixdarix.knowchat.group.picture.preview;

/**
 * Delayed task that hides the preview bars once, but only if they are still shown when it runs.
 */
class HideBarsRunnable implements Runnable {
    final BaseImagePreviewActivity activity;

    HideBarsRunnable(BaseImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.barsVisible) {
            activity.toggleBars();
        }
    }
}
