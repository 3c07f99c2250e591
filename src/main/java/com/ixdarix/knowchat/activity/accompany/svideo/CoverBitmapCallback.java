/*
 * Collects frame bitmaps from a FrameExtractor into the SVideoManager singleton for
 * SVideoUploadActivity.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.common.media.ShareableBitmap;

class CoverBitmapCallback implements FrameExtractor.FrameCallback {
    final SVideoUploadActivity activity;

    CoverBitmapCallback(SVideoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrame(ShareableBitmap shareableBitmap, long pts) {
        // Frames that arrive while the activity is paused, and null frames, are dropped.
        if (activity.isPaused || null == shareableBitmap) {
            return;
        }
        SVideoManager.getInstance().addBitmap(shareableBitmap.getData());
    }
}
