/*
 * Appends each frame bitmap delivered by the frame extractor to the crop activity's thumbnail
 * adapter in arrival order; the frame time is not used.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.common.media.ShareableBitmap;

class ThumbnailAddedCallback implements FrameExtractor.FrameCallback {
    final SVideoCropActivity activity;

    ThumbnailAddedCallback(SVideoCropActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFrame(ShareableBitmap shareableBitmap, long time) {
        activity.thumbAdapter.addData(shareableBitmap);
    }
}
