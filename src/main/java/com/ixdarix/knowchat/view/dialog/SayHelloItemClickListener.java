/*
 * Toggles the selection of a recommended greeting when its row is tapped and redraws only that
 * row.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SayHelloItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final MaleSayHelloDialogActivity activity;

    SayHelloItemClickListener(MaleSayHelloDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes activity.recommends directly, so the list must match the adapter's
        // data.
        if (activity.recommends.get(position).isSelected()) {
            activity.recommends.get(position).setSelected(false);
        } else {
            activity.recommends.get(position).setSelected(true);
        }
        // Notifying a single item avoids rebinding the whole list.
        activity.adapter.notifyItemChanged(position);
    }
}
