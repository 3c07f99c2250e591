/*
 * Pay-button handler for an SVIP package fragment: it passes the click, with the WeChat API
 * handle, to the fragment's onClick only when a package with a positive month count is selected.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class SVipPayClickListener implements View.OnClickListener {
    final SVipPackageBaseFragment fragment;
    final IWXAPI wxApi;

    SVipPayClickListener(SVipPackageBaseFragment fragment, IWXAPI wxApi) {
        this.fragment = fragment;
        this.wxApi = wxApi;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // All three checks must pass. For example, no selection, a null month count or monthNum
        // "0" shows the toast asking the user to choose a package, and no payment starts.
        if (fragment.selectedPackage != null && fragment.selectedPackage.getMonthNum() != null && NumberUtils
                .toInt(fragment.selectedPackage.getMonthNum()) > 0) {
            fragment.onClick(wxApi);
        } else {
            ToastUtils.showToastText(fragment.context, "请选择套餐");
        }
        // Tracking runs on both branches, so rejected clicks are counted too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
