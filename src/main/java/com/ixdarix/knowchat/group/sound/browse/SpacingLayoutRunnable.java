/*
 * Splits the height left below the action area into three equal spacer heights around a 40dp item.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.utils.DisplayUtil;

class SpacingLayoutRunnable implements Runnable {

    final SoundBrowseFragment fragment;

    SpacingLayoutRunnable( SoundBrowseFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // It reads measured sizes, so it must run after layout; before layout the heights are
        // zero.
        int contentHeight = fragment.rootView4.getHeight() - fragment.actionArea.getBottom();
        int itemHeight = DisplayUtil.dipToPx( fragment.getActivity(), 40f );
        if ( contentHeight > itemHeight ) {
            // For example, a root 1800 pixels high with the action area ending at 1200 leaves 600
            // pixels. At density 3 the item takes 120, so each spacer gets 160. When nothing is
            // left over, the spacers keep their sizes.
            int spacingHeight = ( contentHeight - itemHeight ) / 3;
            fragment.setViewHeight( fragment.placeHolderOne, spacingHeight );
            fragment.setViewHeight( fragment.placeHolderTwo, spacingHeight );
            fragment.setViewHeight( fragment.placeHolderThree, spacingHeight );
        }
    }
}
