/*
 * Supplies tab titles and a plain line indicator to a MagicIndicator navigator, where each title
 * grows from minScale to maxScale while its page scrolls in. getTitleView inflates the layout
 * named by getLayoutId and hands it to bindTitle. bindTitle sets the text and attaches a
 * ScaleTitleListener and a ScaleTabClickListener, and both of these read this adapter's
 * package-private fields. BadgeNavigatorAdapter overrides the layout and extends bindTitle while
 * keeping this flow.
 */
package com.ixdarix.knowchat.common.adapter;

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

public class ScaleNavigatorAdapter extends CommonNavigatorAdapter {
    private String[] titles;
    ViewPager viewPager;
    float maxScale;
    float minScale;
    float scaleDiff;
    Typeface boldTypeface;
    Typeface normalTypeface;
    private IPagerIndicator indicator;

    public ScaleNavigatorAdapter(String[] titles, float maxScale, float minScale) {
        this.titles = CollectionChecks.requireNonNull(titles);
        // Both scales must be positive and maxScale at least minScale; 1.2 and 1.0 give a
        // scaleDiff of 0.2, which the title listener spreads over each swipe.
        if (!(minScale > 0) || !(maxScale > 0) || !(maxScale >= minScale)) {
            throw new IllegalArgumentException("The scale value in 0 - 1,and mMaxScale more than mMinScale");
        }
        this.maxScale = maxScale;
        this.minScale = minScale;
        scaleDiff = maxScale - minScale;
        boldTypeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
        normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
    }

    /**
     * Needed before tab clicks can change the page.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setIndicator(IPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(getLayoutId());
        bindTitle(commonPagerTitleView, index);
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A new LinePagerIndicator is built on every call; MODE_EXACTLY keeps the white line at a
        // fixed 11dp width instead of following the title's width.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4.5));
        indicator.setLineWidth(UIUtil.dip2px(context, 11));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }

    protected void bindTitle(CommonPagerTitleView view, final int index) {
        // The layout from getLayoutId must contain a ScaleLayout and a TextView with these ids,
        // and index must fall within titles.
        ScaleLayout scaleLayout = view.findViewById(R.id.item_navigator_container);
        final TextView titleText = view.findViewById(R.id.item_navigator_text);
        titleText.setText(titles[index]);
        view.setOnPagerTitleChangeListener(new ScaleTitleListener(this, titleText, scaleLayout));
        view.setOnClickListener(new ScaleTabClickListener(this, index));
    }

    public int getLayoutId() {
        return R.layout.item_navigator_kc_tab;
    }
}
