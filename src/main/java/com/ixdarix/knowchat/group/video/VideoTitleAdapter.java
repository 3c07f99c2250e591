/*
 * Supplies tab titles for VideoFragment's MagicIndicator navigator, one per page of the fragment's
 * pagerAdapter. Index 0 reads 推荐 and index 1 shows the fragment's cityName. Each title is appended
 * to the fragment's titleViews and gets a TabClickListener carrying its index. No indicator is
 * drawn.
 */
package com.ixdarix.knowchat.group.video;

import android.content.Context;
import android.graphics.Color;

import com.ixdarix.knowchat.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class VideoTitleAdapter extends CommonNavigatorAdapter {

    final VideoFragment fragment;

    VideoTitleAdapter(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public int getCount() {
        // The title count follows the pager's page count, so pagerAdapter must be set before the
        // navigator asks for titles.
        return fragment.pagerAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        SimplePagerTitleView view = fragment.new SecondMenuPagerTitleView(context);
        view.setBackgroundResource(R.drawable.selector_provide_second_menu);
        // Indexes above 1 get no text.
        if (i == 0) {
            view.setText("推荐");
        } else if (i == 1) {
            view.setText(fragment.cityName);
        }
        view.setTextSize(12.0F);
        view.setNormalColor(Color.parseColor("#FFFFFF"));
        view.setSelectedColor(Color.parseColor("#121235"));
        // Each call appends another view; this adapter never removes entries from titleViews.
        fragment.titleViews.add(view);
        view.setOnClickListener(new TabClickListener(this, i));
        return view;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without an indicator under the titles.
        return null;
    }
}
