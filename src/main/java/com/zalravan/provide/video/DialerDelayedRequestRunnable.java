package com.zalravan.provide.video;

/**
 * 通知通话界面，成功后回调
 */
class DialerDelayedRequestRunnable implements Runnable {
    final int position;
    final NimVideoPickerActivity activity;

    DialerDelayedRequestRunnable(NimVideoPickerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * 通知通话界面，成功后回调
     */
    @Override
    public void run() {
        // callFragment must be set when this runs. beautyEnabled changes only if updateFaceDetection
        // calls back.
        activity.callFragment.updateFaceDetection(position, new DialerSuccessCallback(this));
    }
}
