/*
 * Runnable that opens the gift panel of the given NoticePersonActivity by calling toggleGiftPanel
 * with true.
 */
package com.ixdarix.knowchat.activity.notice;

class DelayedShowRunnable implements Runnable {

    private final NoticePersonActivity activity;

    DelayedShowRunnable(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.toggleGiftPanel(true);
    }
}
