/*
 * Supplies pager pages straight from a list held by reference, so changes to that list show up
 * after notifyDataSetChanged. As a FragmentStatePagerAdapter, it lets the manager save and drop
 * off-screen page state.
 */
package com.ixdarix.knowchat.group.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public VideoPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list returns null here, matching a count of 0.
        if (fragments != null && fragments.size() > 0)
            return fragments.get(position);
        else
            return null;
    }

    @Override
    public int getCount() {
        // A null list reports 0 pages instead of throwing.
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }
}
