/*
 * Cancel button of the clear-intimacy confirmation dialog built by IntimacyClearMenuCallback. The
 * click is only reported to the tracking helper and requests nothing, so the friend's intimacy
 * stays as it is.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 功能：取消清空亲密度
 */
class IntimacyCancelClickListener implements View.OnClickListener {

    /**
     * 持有者
     */
    final IntimacyClearMenuCallback parent;

    /**
     * 构造器
     * @param parent 持有者
     */
    IntimacyCancelClickListener(IntimacyClearMenuCallback parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
