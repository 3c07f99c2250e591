/*
 * Page change listener for the withdraw screen's pager; onPageSelected only calls the superclass,
 * so selecting a page has no further effect.
 */
package com.ixdarix.knowchat.activity.invite;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面切换事件
 */
class WithdrawPageListener extends ViewPager.SimpleOnPageChangeListener {
    final InviteWithdrawActivity activity;

    WithdrawPageListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
