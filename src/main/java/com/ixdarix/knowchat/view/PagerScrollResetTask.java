/*
 * Puts a VerticalViewPager back into the idle scroll state and then completes its pending scroll
 * through completeScroll.
 */
package com.ixdarix.knowchat.view;

class PagerScrollResetTask implements Runnable {
    final VerticalViewPager pager;

    PagerScrollResetTask(VerticalViewPager verticalViewPager) {
        this.pager = verticalViewPager;
    }

    @Override
    public void run() {
        this.pager.setScrollState(VerticalViewPager.SCROLL_STATE_IDLE);
        this.pager.completeScroll();
    }
}
