/*
 * Appends each frame that the extractor delivers to the activity's cover adapter, taking the
 * bitmap out of its shareable wrapper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.common.media.ShareableBitmap;

class FrameAddListener implements FrameExtractor.FrameCallback {

    final SVideoCoverChoiceActivity activity;

    FrameAddListener(SVideoCoverChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrame(ShareableBitmap shareableBitmap, long pts) {
        activity.coverAdapter.addData(shareableBitmap.getData());
    }
}
