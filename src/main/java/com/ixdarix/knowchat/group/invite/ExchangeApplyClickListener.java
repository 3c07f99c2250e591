/*
 * Checks the whole-number exchange amount typed into InviteExchangeFragment's input field. If the
 * amount is non-zero and within the fragment's balance, it asks the fragment to perform the
 * exchange. Every exit path reports the click to Sensors Data.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ExchangeApplyClickListener implements View.OnClickListener {
    private final InviteExchangeFragment fragment;

    ExchangeApplyClickListener(InviteExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A result of 0 is treated as no amount entered and stops here with a prompt.
        int money = NumberUtils.toInt(fragment.etAmount.getText().toString());
        if (money == 0) {
            ToastUtils.showToastText(fragment.context, "请输入兑换的金额");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The balance is floored because only whole units are exchanged: with a balance of 12.7,
        // an input of 12 passes and 13 is rejected.
        if (money > Math.floor(fragment.balance)) {
            ToastUtils.showToastText(fragment.context, "已超出可兑换的金额");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        fragment.exchange(money);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
