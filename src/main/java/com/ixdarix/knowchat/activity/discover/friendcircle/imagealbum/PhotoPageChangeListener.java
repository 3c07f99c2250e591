/*
 * Page-change callback for the photo browser pager. It stores the selected page index on the
 * activity and updates the page counter text, and it does nothing on scroll-state or settle
 * events.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import com.ixdarix.knowchat.view.photoview.CustomViewPager;

class PhotoPageChangeListener implements CustomViewPager.PageCallback {
    final ReleaseDynamicPicBrowseActivity activity;

    PhotoPageChangeListener(ReleaseDynamicPicBrowseActivity releaseDynamicPicBrowseActivity) {
        this.activity = releaseDynamicPicBrowseActivity;
    }

    @Override
    public void onScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        this.activity.currentIndex = i;
        // Turns the zero-based index into a one-based label. For example, index 2 of a 5-page
        // adapter shows "3/5".
        this.activity.currentPageText.setText((i + 1) + "/" + this.activity.pagerAdapter.getCount());
    }

    @Override
    public void onScrollSettled(boolean z, boolean z2) {

    }
}
