/*
 * Opens the detail page for a tapped row of the dynamic list, passing the "TA的动态" source label,
 * the dynamic's id and key, and two empty strings.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailActivity;
import com.ixdarix.knowchat.entity.Dynamic;

class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final DynamicListActivity activity;

    ItemClickListener(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getItem(position);
        // A null item or a row that is not a Dynamic fails instanceof and is ignored.
        if (o instanceof Dynamic) {
            Dynamic item = (Dynamic) o;
            DynamicDetailActivity.start(activity.context, "TA的动态", item.dynamicId, item.dynamicKey, "", "");
        }
    }
}
