/*
 * Keeps VideoFragment's previous and selected tab indexes in step with its ViewPager and hands
 * playback from one tab to the next. When a page is selected, the list fragment being left pauses
 * its players and the newly selected one refreshes its visible player.
 */
package com.ixdarix.knowchat.group.video;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final VideoFragment fragment;

    PageChangeListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The old selectedIndex must be saved before it is overwritten, or both lookups below
        // would fetch the new page.
        fragment.lastPageIndex = fragment.selectedIndex;
        fragment.selectedIndex = position;

        // Every entry in fragments is cast to VideoListFragment, and any other type throws here.
        VideoListFragment lastFragment = (VideoListFragment) fragment.fragments.get(fragment.lastPageIndex);
        VideoListFragment currentFragment = (VideoListFragment) fragment.fragments.get(fragment.selectedIndex);

        lastFragment.pauseAllVideos();
        currentFragment.refreshVisibleVideos();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
