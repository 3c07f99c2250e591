/*
 * Asks for confirmation before the user leaves an unpaid order. A tap shows a dialog whose two
 * buttons pass control to FinishClickListener and ReloadClickListener, each given this listener.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * [放弃支付点击监听器]
 */
class PayAbandonClickListener implements View.OnClickListener {

    final RechargePayWayDailogActivity activity;

    PayAbandonClickListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // The dialog is built on the first tap only and kept in activity.loadingDialog, so later
        // taps reuse it. Back and outside touches cannot close it, so the user must choose a
        // button; "确定" is the negative button.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new CommonDialogBuilder(activity.context).create()
                    .setMessage("未支付成功，确定放弃？")
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setNegativeButton("确定", new FinishClickListener(this))
                    .setPositiveButton("取消", new ReloadClickListener(this));
        }
        activity.loadingDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
