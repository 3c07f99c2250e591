package com.ixdarix.knowchat.activity.accompany.svideo;

import android.graphics.Bitmap;

class CoverBitmapCallback2 implements SVideoCoverChoiceActivity.OnFrameReadyListener {

    final CoverScrollListener owner;

    CoverBitmapCallback2(CoverScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameReady(Bitmap bitmap) {
        // The bitmap is stored before it is shown, so the saved cover matches the preview.
        owner.activity.coverBitmap = bitmap;
        owner.activity.coverImage.setImageBitmap(bitmap);
    }
}
