/*
 * On tap, opens a payment package dialog activity with the argument 4 and the context of the
 * parent listener's fragment. It picks the SVIP dialog when PrefsCache reports a female user,
 * otherwise the VIP one.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;

/**
 * com.ixdarix.knowchat.activity.provide.VipPayClickListener
 * <br/>VIP/SVIP支付按钮点击监听
 */
class VipPayClickListener implements View.OnClickListener {
    final TopResponseListener parent;
    VipPayClickListener(TopResponseListener parent) {
        this.parent = parent;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Decided at click time from cached preferences, not from the pin-to-top response that
        // built the dialog.
        if (PrefsCache.isFemale()) {
            SVipPayPackageDialogActivity.start(parent.fragment.getContext(), 4);
        } else {
            VipPayPackageDialogActivity.start(parent.fragment.getContext(), 4);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
