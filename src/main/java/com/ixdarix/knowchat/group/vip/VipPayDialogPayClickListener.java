/*
 * Pay button handler for the pay dialog. It routes to paySvip when vipType is exactly SVIP and to
 * payVip for any other value, passing the WeChat API along, then logs the click.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;

class VipPayDialogPayClickListener implements View.OnClickListener {
    final VipPayDialogActivity activity;
    final IWXAPI api;

    VipPayDialogPayClickListener(VipPayDialogActivity activity, IWXAPI api) {
        this.activity = activity;
        this.api = api;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // vipType must be non-null here because equals is called on it; the match is
        // case-sensitive.
        if (activity.vipType.equals("SVIP")) {
            activity.paySvip(api);
        } else {
            activity.payVip(api);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
