/*
 * Shows MixWithDrawExchActivity's detail button only while the first ViewPager page is selected,
 * and hides it with GONE on every other page. The super call keeps the default handling.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MixWithDrawExchActivity activity;

    PageChangeListener(MixWithDrawExchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0) {
            activity.detailButton.setVisibility(View.VISIBLE);
        } else {
            activity.detailButton.setVisibility(View.GONE);
        }
    }
}
