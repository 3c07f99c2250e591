/*
 * When the player starts rendering, brings SVideoPlayFragment's textureView in front of its
 * sibling views, unless the fragment is already detached.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.player.IPlayer;

class RenderingStartListener implements IPlayer.OnRenderingStartListener {
    final SVideoPlayFragment owner;

    RenderingStartListener(SVideoPlayFragment svideoPlayFragment) {
        this.owner = svideoPlayFragment;
    }

    @Override
    public void onRenderingStart() {
        if (owner.isDetached()) {
            return;
        }

        owner.textureView.bringToFront();
    }
}
