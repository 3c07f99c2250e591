/*
 * Handles a tap on one picture in a dynamic's picture grid and opens the viewer at that position
 * over the dynamic's full image list. The tap is ignored when isNormalClick returns true.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.utils.ClickGuard;

class DynamicPictureItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final DynamicBaseAdapter adapter;
    final Dynamic dynamic;

    DynamicPictureItemClickListener(DynamicBaseAdapter adapter, Dynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ClickGuard.isNormalClick()) {
            this.adapter.openPictureAt(position, this.dynamic.imageList);
        }
    }
}
