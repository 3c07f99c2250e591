/*
 * Selects pay type 1 on an SVIP package fragment when clicked: it stores 1 in the fragment's
 * payType field and passes that same value to selectPayType, then records the click for analytics.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SelectSvipTypeOneListener implements View.OnClickListener {
    final SVipPackageBaseFragment fragment;

    SelectSvipTypeOneListener(SVipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.payType = 1;
        fragment.selectPayType(fragment.payType);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
