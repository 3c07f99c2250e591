package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

/**
 * Hides the loading view; UploadRequest posts this 2200 ms after launching upload.
 */
class HideCountDownRunnable implements Runnable {

    final UploadRequest owner;

    HideCountDownRunnable(UploadRequest owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.owner.activity.loadingView.setVisibility(View.GONE);
    }
}
