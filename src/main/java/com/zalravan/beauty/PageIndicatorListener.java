/*
 * Keeps EffectPanel's current page and its page dots in step with the ViewPager; only page
 * selection matters, and the scroll callbacks do nothing.
 */
package com.zalravan.beauty;

import androidx.viewpager.widget.ViewPager;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final EffectPanel owner;

    PageIndicatorListener(EffectPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (owner.pageIndicators != null) {
            owner.currentPage = position;
            // Dot i is highlighted for page i, so a page with no matching dot leaves all dots
            // unselected.
            for (int i = 0; i < owner.pageIndicators.length; i++) {
                owner.pageIndicators[i].setBackground(position == i ? owner.selectedIndicator : owner.unselectedIndicator);
            }
        }
    }
}
