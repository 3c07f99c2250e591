/*
 * Extends the scaling tab adapter with a layout that holds a red badge image, and keeps each tab's
 * badge view in a map keyed by index so callers can show or hide it later.
 */
package com.ixdarix.knowchat.common.adapter;

import android.widget.ImageView;

import com.ixdarix.knowchat.R;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class BadgeNavigatorAdapter extends ScaleNavigatorAdapter {
    private HashMap<Integer, ImageView> badgeViews = new HashMap<>();

    public BadgeNavigatorAdapter(String[] titles, float maxScale, float minScale) {
        super(titles, maxScale, minScale);
    }

    @Override
    protected void bindTitle(CommonPagerTitleView view, int index) {
        super.bindTitle(view, index);
        // Clipping is turned off so the badge can draw past the title's bounds.
        view.setClipChildren(false);
        view.setClipToPadding(false);
        ImageView badgeView = view.findViewById(R.id.item_navigator_red_badge);
        // Binding the same index again replaces the stored view, and getBadgeView returns null for
        // an index not yet bound.
        badgeViews.put(index, badgeView);
    }

    public ImageView getBadgeView(int index) {
        return badgeViews.get(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_navigator_kc_tab_badge;
    }
}
