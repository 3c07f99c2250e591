/*
 * Waits until the PagerSlidingTabStrip has been laid out, then copies the pager's current item
 * into currentPosition. It then scrolls the strip to that tab with an offset of 0.
 */
package com.ixdarix.knowchat.view;

import android.view.ViewTreeObserver;

class TabLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip tabStrip;

    TabLayoutLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.tabStrip = pagerSlidingTabStrip;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first because global layout fires repeatedly, so the scroll runs only once.
        this.tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PagerSlidingTabStrip pagerSlidingTabStrip = this.tabStrip;
        pagerSlidingTabStrip.currentPosition = pagerSlidingTabStrip.pager.getCurrentItem();
        PagerSlidingTabStrip pagerSlidingTabStrip2 = this.tabStrip;
        pagerSlidingTabStrip2.scrollToChild(pagerSlidingTabStrip2.currentPosition, 0);
    }
}
