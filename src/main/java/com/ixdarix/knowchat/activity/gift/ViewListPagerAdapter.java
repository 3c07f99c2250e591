/*
 * Pages a fixed list of prebuilt views through a ViewPager. Each page's key object is the view
 * itself, which is why isViewFromObject compares by identity. Pages are attached to the container
 * when the pager asks for them and detached when it drops them.
 */
package com.ixdarix.knowchat.activity.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 页卡内容
 */

public class ViewListPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;


    public ViewListPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks for an item.
        if (views == null) {
            return 0;
        } else {
            return views.size();
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The position indexes the same list that instantiateItem added from, so the matching view
        // is detached.
        if ((views != null) && (views.size() > 0)) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned view is the key that isViewFromObject later matches.
        View view = views.get(position);
        container.addView(view);
        return view;
    }
}
