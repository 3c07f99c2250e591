/*
 * Item-click listener for a gallery inside one adapter row: it reports the row's layout position
 * together with the clicked item position to the adapter's listener.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdarix.knowchat.utils.ClickGuard;

class CustomizeItemClickListener extends OnItemClickListener {
    final CustomizeAdapter adapter;
    final BaseViewHolder holder;

    CustomizeItemClickListener(CustomizeAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The callback runs only when ClickGuard.isNormalClick() returns false and a listener is
        // set; otherwise the click is dropped without effect.
        if (!ClickGuard.isNormalClick() && adapter.listener != null) {
            adapter.listener.onGalleryPageChanged(holder.getLayoutPosition(), position);
        }
    }
}
