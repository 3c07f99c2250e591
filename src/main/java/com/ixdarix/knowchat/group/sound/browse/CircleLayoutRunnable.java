/*
 * Places the play/pause button on the edge of a circle drawn inside the container, then makes it
 * visible.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.view.View;
import android.view.ViewGroup;

import com.ixdarix.knowchat.utils.DisplayUtil;

class CircleLayoutRunnable implements Runnable {

    final SoundBrowseFragment fragment;
    final int containerWidth;
    final int itemSize;

    CircleLayoutRunnable( SoundBrowseFragment fragment, int containerWidth, int itemSize ) {
        this.fragment = fragment;
        this.containerWidth = containerWidth;
        this.itemSize = itemSize;
    }

    @Override
    public void run() {
        int ballWidth = fragment.playPauseButton.getWidth();
        int offset = ( containerWidth - itemSize ) / 2;
        int radius = itemSize / 2;
        int offsetTop = DisplayUtil.dipToPx( fragment.getActivity(), 65F );
        // At 135 degrees, sin is about 0.707 and cos about -0.707, so the point is the lower right
        // of the circle. With containerWidth 1080 and itemSize 900, offset is 90, radius 450 and
        // left is about 858.2; top is offsetTop plus about 768.2.
        double rad = 135D;
        double left = offset + radius + radius * Math.sin( Math.toRadians( rad ) );
        double top = offsetTop + radius - radius * Math.cos( Math.toRadians( rad ) );
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.playPauseButton.getLayoutParams();
        // Half the button width is subtracted from both coordinates so the button is centred on
        // the point rather than starting at it.
        params.leftMargin = (int) ( left - ballWidth / 2 );
        params.topMargin = (int) ( top - ballWidth / 2 );
        fragment.playPauseButton.setLayoutParams( params );
        fragment.playPauseButton.setVisibility( View.VISIBLE );
    }
}
