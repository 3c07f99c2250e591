/*
 * Click handler for the WeChat pay button on the VIP package screen. It starts payment through the
 * fragment only when a package with a positive month count is selected. Otherwise it shows a
 * prompt asking the user to pick a package.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPackageWxPayClickListener implements View.OnClickListener{
    final VipPackageBaseFragment fragment;
    final IWXAPI api;

    VipPackageWxPayClickListener(VipPackageBaseFragment fragment, IWXAPI api) {
        this.fragment = fragment;
        this.api = api;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // All three checks must pass: selectedPackage and monthNum are non-null and monthNum
        // converts to a number above zero. A month count of 0 therefore gets the prompt instead.
        if (fragment.selectedPackage != null && fragment.selectedPackage.monthNum != null && NumberUtils.toInt(fragment.selectedPackage.monthNum) > 0) {
            fragment.pay(api);
        } else {
            ToastUtils.showToastText(fragment.context,"请选择套餐");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
