/*
 * Page-change hook for NearbyFragment analytics: when a new page is selected it closes the
 * "ViewMomentsCards" timer for the old tab, stores the new tab title in the fragment, then tracks
 * the view and starts the timer for the new tab.
 */
package com.ixdarix.knowchat.activity.accompany;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.utils.Analytics;

import java.util.HashMap;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final NearbyFragment fragment;
    TabPageChangeListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Location_Moments", fragment.location);
        // The timer is ended before location is overwritten so it carries the old tab. For
        // example, swiping from page 0 to page 1 ends with "最新", then tracks and restarts with
        // "附近".
        Analytics.endTimerWithProperties("ViewMomentsCards", properties);
        HashMap<String, Object> properties2 = new HashMap<>();
        // This keeps location in step with the pager, so later resume, pause and hide calls are
        // tagged with the right tab.
        fragment.location = (String) fragment.pagerAdapter.getPageTitle(position);
        properties2.put("Location_Moments", fragment.location);
        Analytics.trackWithProperties("ViewMomentsCards", properties2);
        Analytics.startTimer("ViewMomentsCards");
    }
}
