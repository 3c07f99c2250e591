/*
 * Routes InviteWithdrawFragment's withdraw button by the current ViewPager page. Page 0 applies
 * for an Alipay withdrawal and any other page for a WeChat one, after which the click is reported
 * to Sensors Data.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WithdrawApplyClickListener implements View.OnClickListener {
    private final InviteWithdrawFragment fragment;

    WithdrawApplyClickListener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (fragment.viewPager.getCurrentItem() == 0) {
            fragment.applyAlipayWithdraw();
        } else {
            fragment.applyWeixinWithdraw();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
