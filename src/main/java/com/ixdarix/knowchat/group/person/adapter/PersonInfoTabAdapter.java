/*
 * Supplies the tab bar for the profile info pager through the MagicIndicator CommonNavigator API.
 * The constructor checks the scale range and precomputes scaleDelta and two typefaces.
 * getTitleView builds one title view per string in titles and attaches a TabTitleChangeListener
 * and a TabClickListener, and both read this adapter's fields. setViewPager must be called for
 * clicks to switch pages. getIndicator draws a short white line under the selected tab.
 */
package com.ixdarix.knowchat.group.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.CollectionChecks;
import com.ixdarix.knowchat.view.ScaleLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PersonInfoTabAdapter extends CommonNavigatorAdapter {

    /**
     * 文字内容的布局
     */
    public int getContentLayoutId() {
        return R.layout.holder_person_info_tab;
    }

    /**
     * 标题的最大、最小缩放比例
     */
    float maxScale;
    float minScale;

    /**
     * maxScale minus minScale, stored once so the per-frame scaling in TabTitleChangeListener does
     * not recompute it.
     */
    float scaleDelta;

    /**
     * Created once and shared by every tab's listener instead of being created on each selection
     * change.
     */
    Typeface selectedTypeface;
    Typeface normalTypeface;

    /**
     * Package-visible so TabClickListener can read it. It stays null until setViewPager runs.
     */
    ViewPager viewPager;
    private String[] titles;
    private IPagerIndicator pagerIndicator;

    public PersonInfoTabAdapter(String[] titles, float maxScale, float minScale) {
        this.titles = CollectionChecks.requireNonNull(titles);
        // Both scales must be positive and max at least min. For example, 1.2 and 0.9 pass, while
        // 0.9 and 1.2 throw IllegalArgumentException.
        if (minScale > 0 && maxScale > 0 && maxScale >= minScale) {
            this.maxScale = maxScale;
            this.minScale = minScale;
        } else {
            throw new IllegalArgumentException("The scale value in 0 - 1," +
                    "and mMaxScale more than mMinScale");
        }
        scaleDelta = maxScale - minScale;

        selectedTypeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
        normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setIndicator(IPagerIndicator pagerIndicator) {
        this.pagerIndicator = pagerIndicator;
    }

    /**
     * index must be within titles, since it both picks the text and becomes the page that a click
     * moves to.
     */
    protected void setupTitleView(CommonPagerTitleView titleView, final int index) {
        final ScaleLayout scaleLayout = titleView.findViewById(R.id.item_navigator_container);
        final TextView textView = titleView.findViewById(R.id.item_navigator_text);
        textView.setText(titles[index]);
        titleView.setOnPagerTitleChangeListener(new TabTitleChangeListener(this, textView, scaleLayout));
        titleView.setOnClickListener(new TabClickListener(this, index));

    }

    @Override
    public int getCount() {
        // The null branch gives an empty tab bar.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new title view is built on each call. Its content comes from getContentLayoutId, which
        // must hold the item_navigator_container and item_navigator_text ids that setupTitleView
        // looks up.
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(getContentLayoutId());
        setupTitleView(titleView, index);
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 11dp width set below instead of the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4.5));
        indicator.setLineWidth(UIUtil.dip2px(context, 11));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }
}
