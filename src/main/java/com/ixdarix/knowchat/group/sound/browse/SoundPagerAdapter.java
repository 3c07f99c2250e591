/*
 * Supplies the pager with one SoundItemFragment per sound resource. The list can be replaced at
 * any time, and a null list counts as empty.
 */
package com.ixdarix.knowchat.group.sound.browse;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdarix.knowchat.bean.SoundResourceBean;

import java.util.ArrayList;
import java.util.List;

public class SoundPagerAdapter extends FragmentPagerAdapter {

    private List<SoundResourceBean> items = new ArrayList<>();

    public SoundPagerAdapter( FragmentManager fm ) {
        super( fm );
    }

    public void setItems( List<SoundResourceBean> values ) {
        // The given list is kept as it is, not copied, and the pager is told the data changed.
        this.items = values;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem( int position ) {
        // A position outside the list throws from List.get. With a null list, the page gets a null
        // resource.
        SoundResourceBean resourceBean = items != null ? items.get( position ) : null;
        return SoundItemFragment.newInstance( resourceBean );
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public SoundResourceBean getSoundResource( int position ) {
        return items != null ? items.get( position ) : null;
    }
}
