/*
 * Closes the owning fragment's send popup as soon as its ViewPager reports any scroll movement;
 * page selection and scroll-state changes are ignored.
 */
package com.ixdarix.knowchat.activity.gift;

import androidx.viewpager.widget.ViewPager;

class DismissOnPageScrollListener implements ViewPager.OnPageChangeListener {

    final GiftShopFragment owner;

    DismissOnPageScrollListener(GiftShopFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // ViewPager calls this many times during a single swipe, so dismiss can run repeatedly.
        owner.sendPopup.dismiss();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
