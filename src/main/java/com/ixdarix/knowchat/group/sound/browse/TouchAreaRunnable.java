/*
 * Widens the play/pause button's touch area by 12dp on each side, and sets it as a touch delegate
 * on the content layout.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.graphics.Rect;

import com.ixdarix.knowchat.activity.mainframe.ExpandedTouchDelegate;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.ViewOffsetUtils;

class TouchAreaRunnable implements Runnable {

    final SoundBrowseFragment fragment;

    TouchAreaRunnable( SoundBrowseFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int dx = ViewOffsetUtils.getLeftRelativeTo( fragment.playPauseButton, fragment.contentLayout );
        int dy = ViewOffsetUtils.getTopRelativeTo( fragment.playPauseButton, fragment.contentLayout );
        // The rectangle uses coordinates relative to the content layout, because a touch delegate
        // reads touches in its parent's space. Run it after layout.
        Rect touchRect = new Rect( dx, dy, dx + fragment.playPauseButton.getWidth(), dy + fragment.playPauseButton.getHeight() );
        // A negative inset grows the rectangle. A 60-pixel button at (100, 200) becomes (64, 164)
        // to (196, 296) at density 3, where 12dp is 36 pixels.
        touchRect.inset( -DisplayUtil.dipToPx( fragment.getActivity(), 12 ),
                -DisplayUtil.dipToPx( fragment.getActivity(), 12 ) );
        ExpandedTouchDelegate touchDelegate = new ExpandedTouchDelegate( touchRect, fragment.playPauseButton );
        fragment.contentLayout.setTouchDelegate( touchDelegate );
    }
}
