/*
 * After the default handling, records the selected ViewPager page index in
 * GuardListFragment.currentPosition, keeping that field in step with the visible page.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import androidx.viewpager.widget.ViewPager;

class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {

    final GuardListFragment fragment;

    PageSelectListener(GuardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.currentPosition = position;
    }

}
