/*
 * On a fling-view click, acts on the dialer's current calling fragment, pausing its notice and
 * then hiding its panel. The fragment is read again on each click.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.view.FlingView;

class FlingCallback implements FlingView.OnFlingClickListener {

    final NimVideoDialerActivity dialer;

    FlingCallback(NimVideoDialerActivity dialer) {

        this.dialer = dialer;
    }

    @Override
    public void onFlingClick() {
        // No-op when no calling fragment exists; pauseNotice runs before hideXyqPanel.
        if (dialer.callingFragment != null) {
            dialer.callingFragment.pauseNotice();
            dialer.callingFragment.hideXyqPanel();
        }
    }
}
