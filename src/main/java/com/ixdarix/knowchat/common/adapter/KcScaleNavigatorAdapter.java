/*
 * Supplies the tab titles and the indicator to a MagicIndicator navigator whose titles grow while
 * their page scrolls into view. For each index, getTitleView inflates the tab layout and bindTitle
 * sets the text. It also attaches a KcScaleTitleListener, which reads this adapter's scales and
 * typefaces and turns the shared indicator white. A KcScaleTabClickListener moves the ViewPager
 * given to setViewPager.
 */
package com.ixdarix.knowchat.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.CollectionChecks;
import com.ixdarix.knowchat.view.KcScaleLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class KcScaleNavigatorAdapter extends CommonNavigatorAdapter {
    private String[] titles;
    ViewPager viewPager;
    IPagerIndicator indicator;

    float maxScale;
    float minScale;
    float scaleDiff;
    Typeface boldTypeface;
    Typeface normalTypeface;

    public KcScaleNavigatorAdapter(String[] titles, float maxScale, float minScale) {
        this.titles = CollectionChecks.requireNonNull(titles);
        // Both scales must be positive and maxScale at least minScale; with 1.5 and 1.0, scaleDiff
        // is 0.5.
        if (!(minScale > 0) || !(maxScale > 0) || !(maxScale >= minScale)) {
            throw new IllegalArgumentException("The scale value in 0 - 1,and mMaxScale more than mMinScale");
        }
        this.maxScale = maxScale;
        this.minScale = minScale;
        scaleDiff = maxScale - minScale;
        boldTypeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
        normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * KcScaleTitleListener casts this field to KcScalePagerIndicator, so a value set here must be
     * that type.
     */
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
        // Created once and stored, so the listeners can reach the very view the navigator draws.
        if (indicator == null) {
            indicator = new KcScalePagerIndicator(context);
        }
        return indicator;
    }

    protected void bindTitle(CommonPagerTitleView view, final int index) {
        KcScaleLayout scaleLayout = view.findViewById(R.id.item_navigator_container);
        final TextView titleText = view.findViewById(R.id.item_navigator_text);
        titleText.setText(titles[index]);
        view.setOnPagerTitleChangeListener(new KcScaleTitleListener(this, titleText, scaleLayout));
        view.setOnClickListener(new KcScaleTabClickListener(this, index));
    }

    public int getLayoutId() {
        return R.layout.item_navigator_kc_tab;
    }
}
