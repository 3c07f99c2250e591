/*
 * Builds the tab strip for the emoji panel, one tab per entry in covers. Each tab gets an icon, a
 * background container that the change listener restyles on selection, and a click handler that
 * moves the module's view pager to the same index. The tab count comes from covers, while images
 * beyond tab 0 are read from module.emoticonCovers shifted by one. No indicator is drawn under the
 * tabs.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class EmoticonNavigatorAdapter  extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final NewNoticeEmojiModule module;
    final List covers;
    EmoticonNavigatorAdapter(NewNoticeEmojiModule module, List covers) {
        this.module = module;
        this.covers = covers;
    }

    @Override
    public int getCount() {
        // A null covers list yields zero tabs instead of a NullPointerException.
        return covers == null ? 0 : covers.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        // Inflated with the module's context rather than the context the navigator passes in.
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(module.context);
        commonPagerTitleView.setContentView(R.layout.holder_emoticon_browse);
        final ImageView ivEmoticonCover = commonPagerTitleView.findViewById(R.id.iv_bottom_emoticon_browse);
        // For example, index 2 loads the cover URL of entry 1 in module.emoticonCovers.
        if (index == 0) {
            ivEmoticonCover.setImageResource(R.drawable.icon_notice_person_bottom_emoji);
        } else {
            // tab 0 is the built-in emoji set, the others map to the emoticon covers
            Glide.with(module.context)
                    .load(module.emoticonCovers.get(index - 1).getCoverUrl())
                    .into(ivEmoticonCover);
        }
        final LinearLayout llTitleContainer = commonPagerTitleView.findViewById(R.id.ll_bg_emoticon_browse);
        // The icon and container are handed over so the listener can restyle this tab without
        // looking the views up again.
        commonPagerTitleView.setOnPagerTitleChangeListener(new EmoticonTitleChangeListener(this, ivEmoticonCover, llTitleContainer));
        commonPagerTitleView.setOnClickListener(new EmoticonTabClickListener(this, index));
        return commonPagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return null;
    }

}
