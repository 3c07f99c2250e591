package com.ixdarix.knowchat.group.vip;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the SVIP/VIP tab style in step with the page the pager settles on.
 */
class SecurityChecker implements ViewPager.OnPageChangeListener {

    final SVipPayPackageDialogActivity activity;

    SecurityChecker(SVipPayPackageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
