/*
 * Supplies the tab strip above the contacts pager. It builds one colour-changing title per page of
 * the fragment's pager adapter, each wrapped in a badge container holding a hidden red-dot image,
 * plus a white rounded line indicator. Every badge image is appended to the fragment's redDotViews
 * so the fragment can show a dot per tab. Tab taps go to TabClickListener with the tab index.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

class ContactsIndicatorAdapter extends CommonNavigatorAdapter {

    final ContactsPagerFragment fragment;

    ContactsIndicatorAdapter(ContactsPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Returns 0 until the fragment has a pager adapter, so no titles are requested before
        // then. getTitleView relies on it being set.
        return fragment.pagerAdapter == null ? 0 : fragment.pagerAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(fragment.pagerAdapter.getPageTitle(index));
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setNormalColor(Color.parseColor("#BBBBBB"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        // Inflated with a null parent. It starts INVISIBLE, so the badge keeps its place in layout
        // while hidden.
        ImageView badgeImage = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_tab_badger, null);
        badgeImage.setVisibility(View.INVISIBLE);
        badgePagerTitleView.setBadgeView(badgeImage);
        // The dot sits 2dp to the right of the text content's right edge, and 2dp above its top
        // edge through the negative Y offset.
        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 2)));
        // With auto-cancel off, selecting a tab leaves its dot showing; only code that changes the
        // image hides it.
        badgePagerTitleView.setAutoCancelBadge(false);
        // Images are appended in the order titles are requested. List position therefore matches
        // tab index when titles are built once, in order.
        fragment.redDotViews.add(badgeImage);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at a fixed 14dp width regardless of title width. The 2dp
        // radius is half the 4dp height, which gives fully rounded ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 14));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }
}
