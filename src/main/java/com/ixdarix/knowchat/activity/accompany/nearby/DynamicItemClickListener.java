/*
 * Opens the detail page for a tapped feed row. It passes the dynamic's id and key, the fragment's
 * paging cursor, and a label chosen from dynamicType ("Newest", "Attention", otherwise nearby).
 * Rows whose item is not a Dynamic do nothing.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.Dynamic;

class DynamicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final NearbyDynamicFragment owner;

    DynamicItemClickListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof Dynamic) {
            Dynamic Dynamic = (Dynamic) object;
            DynamicDetailActivity.start(owner.context,
                    "Newest".equals(owner.dynamicType) ? "最新" :
                            "Attention".equals(owner.dynamicType) ? "关注" : "附近",
                    Dynamic.dynamicId, Dynamic.dynamicKey,
                    owner.lastDynamicId, owner.lastTimestamp);
        }
    }
}
