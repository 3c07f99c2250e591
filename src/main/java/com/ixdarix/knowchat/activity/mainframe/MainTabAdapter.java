/*
 * Builds the provide page's tab strip from the fragment's tabTitles and tabKeys lists. Each title
 * view holds the title text and an optional icon loaded from tabKeys. It gets a TabStyleListener
 * for selected styling and a TabItemClickListener for switching, and its text view is recorded in
 * tabTextViews. The indicator is a fixed-size white line under the selected tab.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.StringUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class MainTabAdapter extends CommonNavigatorAdapter {
    final ProvideFragment fragment;

    MainTabAdapter(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null title list yields no tabs instead of failing.
        return null == fragment.tabTitles ? 0 : fragment.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(fragment.context);
        titleView.setContentView(R.layout.holder_provide_tab);

        int padding = UIUtil.dip2px(context, 10);
        titleView.setPadding(padding, 0, padding, 0);

        ImageView imageView = titleView.findViewById(R.id.iv_provide_tab_top_icon);
        // When tabKeys is non-empty it must have an entry at index. An empty entry leaves the icon
        // unset.
        if (0 != fragment.tabKeys.size() && StringUtils.isNotEmpty(fragment.tabKeys.get(index))) {
            GlideHelper.withContext(fragment.context).load(fragment.tabKeys.get(index)).into(imageView);
        }

        TextView title = titleView.findViewById(R.id.tv_provide_title);
        title.setText(fragment.tabTitles.get(index));
        // Every call appends, so tabTextViews grows by one for each title view built, including
        // rebuilds.
        fragment.tabTextViews.add(title);

        titleView.setOnPagerTitleChangeListener(new TabStyleListener(this, title));
        titleView.setOnClickListener(new TabItemClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the set 11 dp width instead of the title's width. The
        // line is 4.5 dp high with 2 dp rounded corners.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4.5));
        indicator.setLineWidth(UIUtil.dip2px(context, 11));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }
}
