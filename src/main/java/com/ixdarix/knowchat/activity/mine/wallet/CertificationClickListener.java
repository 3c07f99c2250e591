/*
 * Click handler on WeiXinWithdrawActivity that opens PhotoCertificationActivity and passes along
 * the certification state given at construction.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;

class CertificationClickListener implements View.OnClickListener{

    final WeiXinWithdrawActivity activity;

    /**
     * Passed through unchanged as the "certState" extra; this class never reads or checks its
     * value.
     */
    final String certState;

    CertificationClickListener(WeiXinWithdrawActivity activity,String certState){
        this.activity = activity;
        this.certState = certState;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, PhotoCertificationActivity.class);
        // The receiving activity must read the state under exactly this key.
        intent.putExtra("certState",certState);
        activity.startActivity(intent);
        // The click is reported to the analytics helper after the new activity has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
