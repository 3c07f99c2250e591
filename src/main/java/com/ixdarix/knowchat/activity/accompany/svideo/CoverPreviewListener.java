/*
 * Receives a loaded frame and makes it the chosen cover by storing the bitmap on the activity and
 * showing it in the cover image view.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.graphics.Bitmap;

class CoverPreviewListener implements SVideoCoverChoiceActivity.OnFrameReadyListener {

    final CoverScrollListener owner;

    CoverPreviewListener(CoverScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameReady(Bitmap bitmap) {
        owner.activity.coverBitmap = bitmap;
        owner.activity.coverImage.setImageBitmap(bitmap);
    }
}
