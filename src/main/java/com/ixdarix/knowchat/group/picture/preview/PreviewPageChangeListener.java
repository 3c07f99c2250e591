package com.ixdarix.knowchat.group.picture.preview;

import androidx.viewpager.widget.ViewPager;

/**
 * Hands each newly selected preview page to the activity.
 */
class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    final BaseImagePreviewActivity activity;

    PreviewPageChangeListener(BaseImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.onPageChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
