/*
 * Serves a fixed set of prebuilt views as ViewPager pages, with each view acting as its own page
 * key.
 */
package com.ixdarix.knowchat.activity.invite.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerAdapter extends PagerAdapter {

    private View[] pageViews;
    private String[] pageTitles;

    public ViewPagerAdapter(View[] views, String[] pageTitles) {
        pageViews = views;
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so the views array must be at least as long.
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews[position];
        // Views are reused rather than inflated, and addView throws if a view still has a parent,
        // so destroyItem must remove it first.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
