/*
 * Opens the honor application web page when a view is clicked. It starts HonorQueryWebviewActivity
 * from the context given at construction, passing the localized apply title under H5_TITLE and
 * ServerConfig.HONOR_APPLY_URL under H5_URL. The click is reported to SensorsDataAutoTrackHelper
 * only after the activity has been started.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.config.ServerConfig;

final class HonorApplyClickListener implements View.OnClickListener {
    final Context context;

    HonorApplyClickListener(Context context) {
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = new Intent(context, HonorQueryWebviewActivity.class);
        intent.putExtra("H5_TITLE",
                context.getString(R.string.kc_honor_ms_apply));
        intent.putExtra("H5_URL",
                ServerConfig.HONOR_APPLY_URL);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
