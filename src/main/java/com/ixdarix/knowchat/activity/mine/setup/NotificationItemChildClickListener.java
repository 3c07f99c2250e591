/*
 * When a child view of a platform notification row is clicked, finds that row's switch and
 * attaches a NotificationSwitchUpdateListener bound to the row's switch code.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.SwitchButton;

class NotificationItemChildClickListener extends OnItemChildClickListener {
    final NotificationSetupActivity activity;

    NotificationItemChildClickListener(NotificationSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The lookup is scoped to the clicked view, so that view must contain R.id.ss_switch_setup
        // or findViewById returns null.
        SwitchButton switchSetup = view.findViewById(R.id.ss_switch_setup);
        // The position indexes platformSubSwitches, so the adapter must show that same list in the
        // same order.
        String switchCode = activity.platformSubSwitches.get(position).getSwitchCode();
        switchSetup.setOnCheckedChangeListener(new NotificationSwitchUpdateListener(this, switchCode));
    }
}
