/*
 * Page-change listener for the withdraw fragment's pager. Selection goes only to the default
 * handler, so no fragment state changes on a page switch.
 */
package com.ixdarix.knowchat.group.invite;

import androidx.viewpager.widget.ViewPager;

class InvitePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final InviteWithdrawFragment fragment;

    InvitePageChangeListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int arg0) {
        super.onPageSelected(arg0);
    }
}
