/*
 * Confirms a call complaint with the type and reason captured when the listener was built. It
 * marks the submit listener's view as submitting before calling its onSubmitClick, so the flag is
 * already set when the request starts. The click is tracked last.
 */
package com.ixdarix.knowchat.group.complain.call;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.ReportTypeBean;

/**
 * 点击事件监听器
 */
class ConfirmSubmitClickListener implements View.OnClickListener {
    final SubmitClickListener listener;
    final ReportTypeBean typeBean;
    final String reason;

    ConfirmSubmitClickListener(SubmitClickListener submitClickListener,
                               ReportTypeBean typeBean, String reason) {
        this.listener = submitClickListener;
        this.typeBean = typeBean;
        this.reason = reason;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        listener.view.setSubmitting(true);
        listener.view.onSubmitClick(typeBean, reason);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
