/*
 * Runnable that passes the stored channel and an AcquireSuccessCallback to the picker fragment's
 * updateFaceDetection; pickerFragment must be non-null when it runs.
 */
package com.zalravan.cacall;

class ActivityDelayedTask implements Runnable
{
    final NimAcquireVideoActivity activity;
    final int channel;

    ActivityDelayedTask(NimAcquireVideoActivity activity, int channel)
    {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void run()
    {
        this.activity.pickerFragment.updateFaceDetection(this.channel, new AcquireSuccessCallback(this));
    }
}
