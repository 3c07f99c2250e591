/*
 * When a child view of an interaction notification row is clicked, finds that row's switch and
 * binds a NotificationSwitchCheckListener carrying the row's switch code.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.SwitchButton;

class NotificationItemClickListener extends OnItemChildClickListener {
    final NotificationSetupActivity activity;

    NotificationItemClickListener(NotificationSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looked up inside the clicked view; if that view lacks R.id.ss_switch_setup, findViewById
        // returns null.
        SwitchButton switchSetup = view.findViewById(R.id.ss_switch_setup);
        // The position indexes interActSubSwitches, so the adapter's data must be that list in the
        // same order.
        String switchCode = activity.interActSubSwitches.get(position).getSwitchCode();
        switchSetup.setOnCheckedChangeListener(new NotificationSwitchCheckListener(this, switchCode));
    }
}
