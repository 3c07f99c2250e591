/*
 * Retry action for the recharge package dialog: hides the error view, shows the loading view on a
 * white background and requests the packages again, then reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

class ShowPanelClickListener implements View.OnClickListener {

    private final RechargePackageDialog holder;

    ShowPanelClickListener(RechargePackageDialog holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        holder.loadingErrorView.setVisibility(View.GONE);
        holder.loadingView.setBackgroundResource(R.color.kc_white);
        holder.loadingView.setVisibility(View.VISIBLE);
        holder.loadRechargePackages();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
