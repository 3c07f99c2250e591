/*
 * Forwards the provide pager's scroll, selection and scroll-state events to the magic indicator so
 * the tab strip tracks swipes. On selection it hides the filter icon for page 1 and shows it for
 * every other page, matching FilterClickListener, which ignores tab 1.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ProvideFragment fragment;

    PageChangeListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        fragment.magicIndicator.onPageSelected(position);
        if (position == 1) {
            fragment.filterImage.setVisibility(View.GONE);
        } else {
            fragment.filterImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.magicIndicator.onPageScrollStateChanged(state);
    }
}
