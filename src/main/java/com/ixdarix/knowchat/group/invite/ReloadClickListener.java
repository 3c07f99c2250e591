/*
 * Click handler that asks InviteWithdrawFragment to bind WeChat again through bindWeixin, then
 * records the click with Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ReloadClickListener implements View.OnClickListener {

    final InviteWithdrawFragment fragment;

    ReloadClickListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        fragment.bindWeixin();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
