/*
 * Connects the texture view's surface lifecycle to the fragment's player: each new SurfaceTexture
 * is wrapped in a Surface and handed to the player, and size changes are passed on through
 * surfaceChanged.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class PlayerSurfaceListener implements TextureView.SurfaceTextureListener {
    final SVideoPlayFragment fragment;

    PlayerSurfaceListener(SVideoPlayFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        fragment.player.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        fragment.player.surfaceChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // ignore
    }
}
