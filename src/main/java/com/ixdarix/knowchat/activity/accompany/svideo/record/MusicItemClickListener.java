package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final FilterDialog outer;

    MusicItemClickListener(FilterDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FilterDialog.FilterItem item = (FilterDialog.FilterItem) adapter.getItem(position);
        // Clicking the already selected filter does nothing, so the listener fires only on an
        // actual change.
        if (!item.selected) {
            // Every flag is cleared first, so exactly one item stays selected.
            for (int i = 0; i < outer.filterItems.size(); i++) {
                ((FilterDialog.FilterItem) outer.filterItems.get(i)).selected = false;
            }
            item.selected = true;
            outer.filterAdapter.notifyDataSetChanged();
            if (outer.listener != null) {
                outer.listener.onFilterSelected(item.filter);
            }
        }
    }
}
