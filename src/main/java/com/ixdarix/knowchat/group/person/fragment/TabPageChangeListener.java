/*
 * Forwards each pager page selection to the info fragment's indicator, so the highlighted title
 * follows the selected page.
 */
package com.ixdarix.knowchat.group.person.fragment;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PersonInfoFragment owner;

    TabPageChangeListener(PersonInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        owner.magicIndicator.onPageSelected(position);
    }
}
