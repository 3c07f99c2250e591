/*
 * Pager adapter that serves fragments from a list it keeps by reference; a null list acts as an
 * empty one.
 */
package com.ixdarix.knowchat.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within the list's bounds; each call for the same position returns the
        // same fragment instance from the list.
        return fragments != null ? fragments.get(position) : null;

    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

}
