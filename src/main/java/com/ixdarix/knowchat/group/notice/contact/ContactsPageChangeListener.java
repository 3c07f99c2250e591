/*
 * Reacts to each tab switch in the contacts pager: it refreshes the selected tab's list fragment,
 * clears the new-fans or new-friends badge when that tab opens, and logs the view under the tab's
 * title.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;

/**
 *
 * 用于监听ViewPager的页面切换事件
 */
class ContactsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ContactsPagerFragment fragment;

    ContactsPageChangeListener(ContactsPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (fragment.tabFragments[position] != null) {
            fragment.tabFragments[position].refresh();//切换到新的界面时刷新
        }
        //取消打点
        if (1 == position) {
            // Position 1 is the fans tab and 2 the friends tab; position 0 has no badge. The dot
            // is hidden and the count zeroed only while a badge is pending, so reopening a tab
            // does nothing here.
            if (NoticeBadgeManager.getInstance().hasNewFans()){
                fragment.redDotViews.get(position).setVisibility(View.INVISIBLE);
                NoticeBadgeManager.getInstance().setNewFansCount(0);
            }
        }else if (2 == position){
            if (NoticeBadgeManager.getInstance().hasNewFriends()){
                fragment.redDotViews.get(position).setVisibility(View.INVISIBLE);
                NoticeBadgeManager.getInstance().setNewFriendCount(0);
            }
        }
        //打点
        AnalyticsTracker.trackViewFriendsList(fragment.tabTitles[position]);
    }
}
