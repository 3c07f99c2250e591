package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Click handler that starts the camera permission request on the activity held by the given
 * WithdrawCertListener.
 */
class PayPageClickListener implements View.OnClickListener{


    /**
     * Despite its name, this field holds the WithdrawCertListener; the activity itself is reached
     * through that object's activity field.
     */
    final WithdrawCertListener activity;

    PayPageClickListener(WithdrawCertListener activity){
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.activity.requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
