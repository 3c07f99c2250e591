/*
 * Page-change listener for NoticeTabFragment's ViewPager that hides the page-1 badge and controls
 * whether the intimacy answer icon is visible.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.common.manager.PrefsCache;

class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final NoticeTabFragment owner;

    HomePageChangeListener(NoticeTabFragment noticeTabFragment) {
        this.owner = noticeTabFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Opening page 1 clears its badge for good.
        if (position == 1) {
            this.owner.navigatorAdapter.getBadgeView(1).setVisibility(View.GONE);
        }
        // On page 2 the icon is shown only to users outside the white list; on every other page it
        // is hidden.
        if (position == 2) {
            if (PrefsCache.isInWhiteList()) {
                this.owner.intimacyAnswerIcon.setVisibility(View.GONE);
            } else {
                this.owner.intimacyAnswerIcon.setVisibility(View.VISIBLE);
            }
        } else {
            this.owner.intimacyAnswerIcon.setVisibility(View.GONE);
        }
    }
}
