/*
 * Supplies the fragment's tab bar with one tab for each entry in helper.fragments. Building each
 * title view and the indicator is delegated back to the fragment's own methods, so the tab count
 * follows that list.
 */
package com.ixdarix.knowchat.base;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class TabNavigatorAdapter extends CommonNavigatorAdapter {
    final BaseTabFragment helper;

    TabNavigatorAdapter(BaseTabFragment helper) {
        this.helper = helper;
    }

    @Override
    public int getCount() {
        return helper.fragments.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        return helper.getTitleView(context, index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return helper.getIndicator(context);
    }
}
