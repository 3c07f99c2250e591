/*
 * Handles a tap on a provide tab. Tapping tab 3 while it is already current opens the list dialog.
 * Any other tap switches tabs, with analytics calls around the switch. Afterwards the filter icon
 * is hidden only when the current tab is 1.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class TabItemClickListener implements View.OnClickListener {
    final MainTabAdapter adapter;
    final int position;

    TabItemClickListener(MainTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (3 == adapter.fragment.currentTab && position == 3) {
            adapter.fragment.showListDialog();
        } else {
            // Called before setCurrentTab, so the timer is ended under the tab being left, while
            // trackHomePage below reports the new tab.
            AnalyticsTracker.endHomePageTimer(adapter.fragment.currentTabName());
            adapter.fragment.setCurrentTab(position);
            // The location permission check runs on a switch to tab 3 only while isReady is true.
            // Clearing the flag stops later switches from checking again.
            if (position == 3 && adapter.fragment.isReady) {
                adapter.fragment.isReady = false;
                adapter.fragment.checkLocationPermission();
            }
            if (null != adapter.fragment.viewPager) {
                adapter.fragment.viewPager.setCurrentItem(position);
            }
            AnalyticsTracker.trackHomePage(adapter.fragment.currentTabName());
            AnalyticsTracker.startHomePageTimer();
        }
        if (adapter.fragment.currentTab == 1) {
            adapter.fragment.filterImage.setVisibility(View.GONE);
        } else {
            adapter.fragment.filterImage.setVisibility(View.VISIBLE);
        }
    }
}
