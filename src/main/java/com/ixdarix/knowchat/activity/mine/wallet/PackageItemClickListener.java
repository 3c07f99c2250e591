/*
 * Moves the single selection in the recharge package list to the tapped package and relabels the
 * pay button with its price, then reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.text.DecimalFormat;

class PackageItemClickListener implements AdapterView.OnItemClickListener {

    private final RechargePackageDialog holder;

    PackageItemClickListener(RechargePackageDialog holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CurPayPackageBean payPackage = (CurPayPackageBean) adapterView.getItemAtPosition(i);
        if (!payPackage.selected) {
            // Clears the package at the stored selectedIndex so only one stays selected; indexOf
            // then records the new position for the next tap.
            holder.rechargeInfo.packages.get(holder.selectedIndex).selected = false;
            payPackage.selected = true;
            holder.selectedIndex = holder.rechargeInfo.packages.indexOf(payPackage);
            holder.pagerAdapter.notifyDataSetChanged();

            // The 0.## pattern drops trailing zeros, e.g. a fee of 30.00 shows as 30 and 9.90 as
            // 9.9.
            holder.payButton.setText("确认支付（" + new DecimalFormat("0.##").format(NumberUtils.toDouble(payPackage.total_Fee)) + "元）");
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }
}
