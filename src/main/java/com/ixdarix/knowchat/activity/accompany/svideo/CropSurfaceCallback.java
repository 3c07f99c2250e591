/*
 * Links the crop activity's surface to its player: on creation the holder becomes the player's
 * display, each size or format change is forwarded to the player, and destruction is ignored.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.SurfaceHolder;

class CropSurfaceCallback implements SurfaceHolder.Callback {
    final SVideoCropActivity activity;

    CropSurfaceCallback(SVideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.player.surfaceChanged();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
