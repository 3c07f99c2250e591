/*
 * Pager adapter that builds an ImagePreviewFragment for each image, first from a copy made by
 * addImages and later from whatever list setImages hands in.
 */
package com.ixdarix.knowchat.group.picture.preview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixdarix.knowchat.bean.AlbumImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器
 */
public class PreviewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<AlbumImageBean> images = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ImagePreviewFragment.newInstance(images.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from each image's own index, so fragments are matched to images rather
        // than to positions after a deletion.
        return images.get(position).getIndex();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public void addImages(List<AlbumImageBean> images) {
        if (images != null) {
            this.images.addAll(images);
        }
    }

    public void setImages(ArrayList<AlbumImageBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so removed
        // images disappear.
        return POSITION_NONE;
    }
}
